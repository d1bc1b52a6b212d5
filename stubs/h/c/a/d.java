// Stands in for mobile-ffmpeg's FFmpeg (h.c.a.d): the shared counter the callers draw execution ids from.
package h.c.a;

import java.util.concurrent.atomic.AtomicLong;

public final class d {
    public static final AtomicLong a = new AtomicLong();
}
