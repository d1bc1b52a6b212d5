// Stands in for the Google Mobile Ads wrapper of the "native ad loaded" listener (internal).
package h.g.b.c.g.a;

import h.g.b.c.a.u.j_2;

public class j5 {
    public final j_2.a a;

    public j5(j_2.a listener) {
        a = listener;
    }
}
