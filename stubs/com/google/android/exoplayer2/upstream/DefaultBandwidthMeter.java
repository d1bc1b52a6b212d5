// Stands in for ExoPlayer's DefaultBandwidthMeter: one shared instance, as the screens ask for.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultBandwidthMeter {
    private static DefaultBandwidthMeter instance;

    public static synchronized DefaultBandwidthMeter getSingletonInstance(Context context) {
        if (instance == null) {
            instance = new DefaultBandwidthMeter();
        }
        return instance;
    }
}
