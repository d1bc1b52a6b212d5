// Stands in for the Google Mobile Ads wrapper of native ad options (internal). No ad is ever filled,
// so the options are not kept.
package h.g.b.c.g.a;

import h.g.b.c.a.u.c;

public class o2 {
    public o2(c options) {
    }
}
