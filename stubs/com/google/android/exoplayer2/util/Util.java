// Stands in for ExoPlayer's Util: getUserAgent(Context, name) builds the user-agent string "name/version (Linux;Android release)".
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public final class Util {
    public static String getUserAgent(Context context, String applicationName) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = "?";
        }
        // ExoPlayer's version appends its library version after the parenthesis; this one does
        // not.
        return applicationName + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
