// Stands in for com.google.firebase.FirebaseApp: the default app, getInstance().
package com.google.firebase;

public class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    public static FirebaseApp getInstance() {
        // This never throws; Firebase throws until the default app is initialized.
        return DEFAULT;
    }
}
