// Stands in for the Google Mobile Ads wrapper of the "native ad loaded" listener (internal). No ad is
// ever filled, so the listener is never called and not kept.
package h.g.b.c.g.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class j5 {
    public j5(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
    }
}
