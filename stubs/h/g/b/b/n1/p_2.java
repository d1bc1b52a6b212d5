// Stands in for ExoPlayer's DefaultBandwidthMeter (h.g.b.b.n1.p_2): one shared instance, as the screens ask for.
package h.g.b.b.n1;

import android.content.Context;

public class p_2 {
    private static p_2 instance;

    public static synchronized p_2 j(Context context) {
        if (instance == null) {
            instance = new p_2();
        }
        return instance;
    }
}
