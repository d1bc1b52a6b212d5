// Stands in for com.google.android.gms.ads.VideoOptions and its Builder (over the short-named s).
package com.google.android.gms.ads;

import h.g.b.c.a.s;

public class VideoOptions extends s {
    public VideoOptions(boolean startMuted) {
        super(startMuted);
    }

    public static class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean muted) {
            startMuted = muted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
