// Stands in for ExoPlayer's DefaultLoadErrorHandlingPolicy: a type passed to the media source.
package com.google.android.exoplayer2.upstream;

public class DefaultLoadErrorHandlingPolicy {
}
