// Stands in for com.google.android.gms.ads.formats.NativeAdOptions and its Builder. The builder's
// field e (video options) is set directly by callers whose setter call was inlined.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
    private final VideoOptions videoOptions;

    public NativeAdOptions(VideoOptions videoOptions) {
        this.videoOptions = videoOptions;
    }

    public VideoOptions getVideoOptions() {
        return videoOptions;
    }

    public static class Builder {
        public VideoOptions e;

        public Builder setVideoOptions(VideoOptions options) {
            e = options;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(e);
        }
    }
}
