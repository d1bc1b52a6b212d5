// Stands in for Play Core's com.google.android.play.core.appupdate.AppUpdateOptions:
// defaultOptions(type) = default options for that update type.
package com.google.android.play.core.appupdate;

public class AppUpdateOptions {
    private final int appUpdateType;

    private AppUpdateOptions(int updateType) {
        appUpdateType = updateType;
    }

    public int appUpdateType() {
        return appUpdateType;
    }

    public static AppUpdateOptions defaultOptions(int updateType) {
        return new AppUpdateOptions(updateType);
    }
}
