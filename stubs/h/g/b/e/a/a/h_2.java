// Stands in for Play Core's in-app update module (short name): holds the context and provides the
// update manager (a()).
package h.g.b.e.a.a;

import android.content.Context;

public class h_2 {
    private final Context context;

    public h_2(Context context) {
        this.context = context;
    }

    public b a() {
        return new b(context);
    }
}
