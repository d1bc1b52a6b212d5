// Stands in for the Google Mobile Ads wrapper of an AdListener (internal).
package h.g.b.c.g.a;

import h.g.b.c.a.c;

public class hk2 {
    public final c a;

    public hk2(c listener) {
        a = listener;
    }
}
