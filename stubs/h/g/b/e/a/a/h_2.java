// Stands in for Play Core's in-app update module (an internal class whose real name is obfuscated):
// holds the context and provides the update manager (a()).
package h.g.b.e.a.a;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;

public class h_2 {
    private final Context context;

    public h_2(Context context) {
        this.context = context;
    }

    public AppUpdateManager a() {
        return new AppUpdateManager(context);
    }
}
