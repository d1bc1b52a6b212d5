// Stands in for com.google.android.gms.ads.formats.UnifiedNativeAd: the assets of a filled native ad.
// No ad is ever filled here, so no instance is ever made. The shrunk callers still read the assets
// under short names (e = headline ... a = destroy), which hand on to the real getters.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.MediaContent;

public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public abstract MediaContent getMediaContent();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract NativeAd.Image getIcon();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    public abstract void destroy();

    public String e() {
        return getHeadline();
    }

    public MediaContent f() {
        return getMediaContent();
    }

    public String c() {
        return getBody();
    }

    public String d() {
        return getCallToAction();
    }

    public String g() {
        return getPrice();
    }

    public String i() {
        return getStore();
    }

    public Double h() {
        return getStarRating();
    }

    public String b() {
        return getAdvertiser();
    }

    public void a() {
        destroy();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
