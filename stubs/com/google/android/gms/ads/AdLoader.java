// Stands in for com.google.android.gms.ads.AdLoader and its Builder. No native ad is ever filled: a
// load reports "no fill" (code 3) on the main looper to the ad listener the loader builder (the SDK's
// internal rl2) holds at that moment.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import h.g.b.c.g.a.hk2;
import h.g.b.c.g.a.rl2;

public class AdLoader {
    private final rl2 builder;

    public AdLoader(Context context, rl2 builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (builder.h != null) builder.h.a.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    public static class Builder {
        private final Context context;
        private final rl2 builder = new rl2();

        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

        /**
         * The listener is dropped and never called, whereas the SDK keeps it and calls it with
         * each filled ad.
         */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            builder.h = new hk2(listener);
            return this;
        }

        public AdLoader build() {
            return new AdLoader(context, builder);
        }
    }
}
