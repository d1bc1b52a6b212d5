// Stands in for Play Core's AppUpdateInfo (short name): a(options) is the intent that starts an
// update of that type, null when that update is not possible.
package h.g.b.e.a.a;

import android.app.PendingIntent;

public abstract class a {
    public abstract PendingIntent a(c options);
}
