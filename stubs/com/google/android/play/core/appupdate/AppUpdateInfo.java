// Stands in for Play Core's com.google.android.play.core.appupdate.AppUpdateInfo: a(options) (its
// real name is obfuscated) is the intent that starts an update of that type, null when that update
// is not possible.
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;

public abstract class AppUpdateInfo {
    public abstract PendingIntent a(AppUpdateOptions options);
}
