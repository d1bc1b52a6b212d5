// Stands in for ExoPlayer's CacheDataSourceFactory (h.g.b.b.n1.g0.g_2): a data-source factory type (the stand-in player reads the Uri itself).
package h.g.b.b.n1.g0;

import h.g.b.b.n1.l_2;

public class g_2 implements l_2.a {
    public g_2(s cache, l_2.a upstream) {
    }
}
