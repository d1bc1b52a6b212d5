// Stands in for ExoPlayer's DefaultDataSourceFactory: the factory MyApplication builds (the stand-in player reads the Uri itself).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }

    public DefaultDataSourceFactory(Context context, DataSource.Factory baseFactory) {
    }
}
