// Stands in for com.google.android.gms.ads.AdLoader and its Builder, over the short-named loader
// (h.g.b.c.a.d): no native ad is ever filled, a load reports "no fill" to the builder's ad listener.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import h.g.b.c.a.d;
import h.g.b.c.g.a.hk2;
import h.g.b.c.g.a.rl2;

public class AdLoader extends d {
    AdLoader(Context context, rl2 builder) {
        super(context, builder);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }

    public static class Builder {
        private final Context context;
        private final rl2 builder = new rl2();

        public Builder(Context context, String adUnitId) {
            this.context = context;
        }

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
