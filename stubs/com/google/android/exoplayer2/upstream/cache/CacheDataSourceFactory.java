// Stands in for ExoPlayer's CacheDataSourceFactory: a data-source factory type (the stand-in player reads the Uri itself).
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSource;

public class CacheDataSourceFactory implements DataSource.Factory {
    public CacheDataSourceFactory(SimpleCache cache, DataSource.Factory upstream) {
    }
}
