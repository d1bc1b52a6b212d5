// Stands in for the Google Mobile Ads NativeAdOptions (short name); c.a is its builder (field e = video options).
package h.g.b.c.a.u;

import h.g.b.c.a.s;

public class c {
    public final s a;

    public c(s videoOptions) {
        a = videoOptions;
    }

    public static class a {
        public s e;

        public c a() {
            return new c(e);
        }
    }
}
