// Stands in for ExoPlayer's DataSource and its Factory, the type the app's data-source factories share.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
