// Stands in for the Google Mobile Ads wrapper of an AdListener (internal).
package h.g.b.c.g.a;

import com.google.android.gms.ads.AdListener;

public class hk2 {
    public final AdListener a;

    public hk2(AdListener listener) {
        a = listener;
    }
}
