// Stands in for com.google.firebase.remoteconfig.FirebaseRemoteConfig: the real-named calls over the
// short-named g_2 (defaults from an XML resource, fetch-and-activate always succeeds).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import h.g.d.t.g_2;

public class FirebaseRemoteConfig extends g_2 {
    private static FirebaseRemoteConfig instance;

    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings configSettings) {
    }

    public void setDefaults(int xmlResId) {
        f(xmlResId);
    }

    public Task<Boolean> fetchAndActivate() {
        return a();
    }

    public String getString(String key) {
        return e(key);
    }

    public long getLong(String key) {
        return d(key);
    }
}
