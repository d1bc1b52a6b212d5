// Stands in for a Play services helper grab-bag (short name): ad log lines (k3, e3) and a
// "must be set" precondition (g).
package h.g.b.c.d.q;

import android.util.Log;

public class f_2 {
    public static void k3(String message, Throwable t) {
        Log.w("Ads", message, t);
    }

    public static void e3(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void g(Object value, Class<?> type) {
        if (value == null) throw new IllegalStateException(type.getCanonicalName() + " must be set");
    }
}
