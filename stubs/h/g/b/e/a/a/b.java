// Stands in for Play Core's AppUpdateManager (short name). There is no store behind it: the update
// check (a) answers "no update available" (availability 1), so no update flow (b) is ever started.
package h.g.b.e.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import h.g.b.e.a.h.o_2;

public class b {
    public b(Context context) {
    }

    public o_2<a> a() {
        return new o_2<>(new r_2(1));
    }

    public boolean b(a info, int updateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        return false;
    }
}
