// Stands in for com.google.firebase.messaging.FirebaseMessaging: topicsSubscriberTask is the
// finished task holding the topics subscriber; topic subscriptions made on it complete successfully.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public final Task<Object> topicsSubscriberTask = new Task<>(this, null);

    public static FirebaseMessaging getInstance(FirebaseApp app) {
        // The app argument is ignored, so one instance serves every app, unlike Firebase, which
        // keeps one per app.
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }
}
