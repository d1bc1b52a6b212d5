// Stands in for ExoPlayer's Clock: the system clock, used by the stand-in player for the playback position.
package com.google.android.exoplayer2.util;

import android.os.SystemClock;

public interface Clock {
    Clock DEFAULT = SystemClock::uptimeMillis;

    long uptimeMillis();
}
