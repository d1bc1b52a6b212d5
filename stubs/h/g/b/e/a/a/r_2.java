// Stands in for Play Core's AppUpdateInfo implementation (short name): c is the update availability
// (1 = not available, 2 = available, 3 = in progress). Without an update there is no intent to start.
package h.g.b.e.a.a;

import android.app.PendingIntent;

public class r_2 extends a {
    public final int c;

    public r_2(int availability) {
        c = availability;
    }

    @Override
    public PendingIntent a(c options) {
        return null;
    }
}
