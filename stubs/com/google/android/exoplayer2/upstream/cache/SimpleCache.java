// Stands in for ExoPlayer's SimpleCache: the media cache folder that app.util.AppUtils.playerCache(Context) hands to the cache data-source factory.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public class SimpleCache {
    public SimpleCache(File dir) {
        dir.mkdirs();
    }
}
