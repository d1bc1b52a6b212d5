// Stands in for ExoPlayer's DefaultLoadControl (h.g.b.b.x): checks the buffer figures the screens pass (the stand-in player does not buffer).
package h.g.b.b;

import h.g.b.b.n1.o_2;

public class x {
    public x() {
    }

    public x(o_2 allocator, int minBufferAudioMs, int minBufferVideoMs, int maxBufferMs, int bufferForPlaybackMs,
             int bufferForPlaybackAfterRebufferMs, int targetBufferBytes, boolean prioritizeTime, int backBufferDurationMs,
             boolean retainBackBufferFromKeyframe) {
    }

    public static void a(int value, int min, String valueName, String minName) {
        if (value < min) {
            throw new IllegalArgumentException(valueName + " cannot be less than " + minName);
        }
    }
}
