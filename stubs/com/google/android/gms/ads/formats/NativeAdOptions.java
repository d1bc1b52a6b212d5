// Stands in for com.google.android.gms.ads.formats.NativeAdOptions and its Builder (over the short-named c).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

import h.g.b.c.a.u.c;

public class NativeAdOptions extends c {
    public NativeAdOptions(VideoOptions videoOptions) {
        super(videoOptions);
    }

    public static class Builder {
        private VideoOptions videoOptions;

        public Builder setVideoOptions(VideoOptions options) {
            videoOptions = options;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(videoOptions);
        }
    }
}
