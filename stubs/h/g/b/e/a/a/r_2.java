// Stands in for Play Core's AppUpdateInfo implementation (an internal class whose real name is
// obfuscated): c is the update availability (1 = not available, 2 = available, 3 = in progress).
// Without an update there is no intent to start.
package h.g.b.e.a.a;

import android.app.PendingIntent;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

public class r_2 extends AppUpdateInfo {
    public final int c;

    public r_2(int availability) {
        c = availability;
    }

    @Override
    public PendingIntent a(AppUpdateOptions options) {
        // Always null, even when c is 2; Play Core returns the stored update intent.
        return null;
    }
}
