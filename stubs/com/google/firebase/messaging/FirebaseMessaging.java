// Stands in for com.google.firebase.messaging.FirebaseMessaging: c is the finished task holding the
// topics subscriber; topic subscriptions made on it complete successfully.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import h.g.b.c.k.i_2;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    public final i_2 c = new Task<>(this, null);

    public static FirebaseMessaging getInstance(h.g.d.c app) {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }
}
