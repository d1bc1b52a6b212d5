// Stands in for ExoPlayer's DefaultAllocator: a type passed to the load control.
package com.google.android.exoplayer2.upstream;

public class DefaultAllocator {
    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
    }
}
