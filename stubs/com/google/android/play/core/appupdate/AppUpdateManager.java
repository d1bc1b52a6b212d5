// Stands in for Play Core's com.google.android.play.core.appupdate.AppUpdateManager. There is no
// store behind it: the update check (getAppUpdateInfo) answers "no update available" (availability
// 1), so no update flow (b, startUpdateFlowForResult under its short name) is ever started.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.play.core.tasks.Task;

import h.g.b.e.a.a.r_2;

public class AppUpdateManager {
    public AppUpdateManager(Context context) {
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new r_2(1));
    }

    public boolean b(AppUpdateInfo info, int updateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // This always returns false and starts nothing; Play Core starts the flow and returns true
        // when the update is allowed.
        return false;
    }
}
