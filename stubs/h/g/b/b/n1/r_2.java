// Stands in for ExoPlayer's DefaultDataSourceFactory (h.g.b.b.n1.r_2): the factory MyApplication builds (the stand-in player reads the Uri itself).
package h.g.b.b.n1;

import android.content.Context;

public class r_2 implements l_2.a {
    public r_2(Context context, String userAgent) {
    }

    public r_2(Context context, l_2.a baseFactory) {
    }
}
