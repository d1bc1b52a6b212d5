// Stands in for com.google.firebase.analytics.FirebaseAnalytics: events given to its recorder a are
// dropped; analytics records nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public final Recorder a = new Recorder();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public static class Recorder {
        public void e(String origin, String name, Bundle params, boolean fromApp, boolean checkName, Long time) {
        }
    }
}
