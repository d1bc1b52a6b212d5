// Stands in for the Google Mobile Ads call that makes a native ad loader builder (internal):
// b(Context, boolean) returns a fresh rl2.
package h.g.b.c.g.a;

import android.content.Context;

public class gl2 {
    public gl2(xk2 factory, Context context, String adUnitId, jb adapterCreator) {
    }

    public Object b(Context context, boolean remote) {
        return new rl2();
    }
}
