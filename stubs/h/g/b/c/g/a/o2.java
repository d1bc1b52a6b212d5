// Stands in for the Google Mobile Ads wrapper of native ad options (internal). No ad is ever filled,
// so the options are not kept.
package h.g.b.c.g.a;

import com.google.android.gms.ads.formats.NativeAdOptions;

public class o2 {
    public o2(NativeAdOptions options) {
    }
}
