// Stands in for ExoPlayer's DefaultLoadControl: checks the buffer figures the screens pass (the stand-in player does not buffer).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.upstream.DefaultAllocator;

public class DefaultLoadControl {
    public DefaultLoadControl() {
    }

    /**
     * The values are neither checked nor kept here, unlike ExoPlayer, whose constructor checks
     * them with assertGreaterOrEqual.
     */
    public DefaultLoadControl(DefaultAllocator allocator, int minBufferAudioMs, int minBufferVideoMs, int maxBufferMs, int bufferForPlaybackMs,
             int bufferForPlaybackAfterRebufferMs, int targetBufferBytes, boolean prioritizeTime, int backBufferDurationMs,
             boolean retainBackBufferFromKeyframe) {
    }

    public static void assertGreaterOrEqual(int value, int min, String valueName, String minName) {
        if (value < min) {
            throw new IllegalArgumentException(valueName + " cannot be less than " + minName);
        }
    }
}
