// Stands in for androidx.core.app.ActivityCompat (short name g.i.e.a): n = requestPermissions.
package g.i.e;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class a {
    public static void n(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
