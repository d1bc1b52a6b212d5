// Stands in for the Google Mobile Ads UnifiedNativeAd (short name): the assets of a filled native ad.
// No ad is ever filled here, so no instance is ever made; j_2.a is the "native ad loaded" listener.
package h.g.b.c.a.u;

import com.google.android.gms.ads.MediaContent;

public abstract class j_2 {
    public abstract String e();

    public abstract MediaContent f();

    public abstract String c();

    public abstract String d();

    public abstract String g();

    public abstract String i();

    public abstract Double h();

    public abstract String b();

    public abstract void a();

    public interface a {
        void a(j_2 ad);
    }
}
