// Stands in for ExoPlayer's DefaultHttpDataSourceFactory: the factory for HTTP media (the stand-in player reads the Uri itself).
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSourceFactory implements DataSource.Factory {
    public DefaultHttpDataSourceFactory(String userAgent, TransferListener listener) {
    }
}
