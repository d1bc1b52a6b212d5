// Stands in for com.google.android.gms.ads.formats.UnifiedNativeAd: the real-named asset getters over
// the short-named ones (j_2). No ad is ever filled, so no instance is ever made.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.MediaContent;

import h.g.b.c.a.u.j_2;

public abstract class UnifiedNativeAd extends j_2 {
    public String getHeadline() {
        return e();
    }

    public MediaContent getMediaContent() {
        return f();
    }

    public String getBody() {
        return c();
    }

    public String getCallToAction() {
        return d();
    }

    public abstract NativeAd.Image getIcon();

    public String getPrice() {
        return g();
    }

    public String getStore() {
        return i();
    }

    public Double getStarRating() {
        return h();
    }

    public String getAdvertiser() {
        return b();
    }

    public void destroy() {
        a();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
