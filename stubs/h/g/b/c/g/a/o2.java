// Stands in for the Google Mobile Ads wrapper of native ad options (internal).
package h.g.b.c.g.a;

import h.g.b.c.a.u.c;

public class o2 {
    public final c a;

    public o2(c options) {
        a = options;
    }
}
