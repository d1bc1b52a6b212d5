// Stands in for mobile-ffmpeg's FFmpeg: the shared counter (executionIdCounter) the callers draw execution ids from.
package com.arthenica.mobileffmpeg;

import java.util.concurrent.atomic.AtomicLong;

public final class FFmpeg {
    public static final AtomicLong executionIdCounter = new AtomicLong();
}
