// Stands in for ExoPlayer's Clock (h.g.b.b.o1.f_2): the system clock, used by the stand-in player for the playback position.
package h.g.b.b.o1;

import android.os.SystemClock;

public interface f_2 {
    f_2 a = SystemClock::uptimeMillis;

    long b();
}
