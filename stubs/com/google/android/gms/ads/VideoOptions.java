// Stands in for com.google.android.gms.ads.VideoOptions and its Builder. The builder's field a
// (start muted) is set directly by callers whose setter call was inlined.
package com.google.android.gms.ads;

public class VideoOptions {
    private final boolean startMuted;

    public VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public boolean getStartMuted() {
        return startMuted;
    }

    public static class Builder {
        public boolean a = true;

        public Builder setStartMuted(boolean muted) {
            a = muted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(a);
        }
    }
}
