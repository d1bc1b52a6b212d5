// Stands in for the Google Mobile Ads native ad implementation (internal): field c is its icon image.
// No ad is ever filled, so no instance is ever made.
package h.g.b.c.g.a;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class z4 extends UnifiedNativeAd {
    public NativeAd.Image c;
}
