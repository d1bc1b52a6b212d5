// Stands in for ExoPlayer's Util (h.g.b.b.o1.d0): H(Context, name) builds the user-agent string "name/version (Linux;Android release)".
package h.g.b.b.o1;

import android.content.Context;
import android.os.Build;

public final class d0 {
    public static String H(Context context, String applicationName) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = "?";
        }
        return applicationName + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
