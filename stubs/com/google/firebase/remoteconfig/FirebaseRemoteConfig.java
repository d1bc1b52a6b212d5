// Stands in for com.google.firebase.remoteconfig.FirebaseRemoteConfig. There is no config server:
// the values are the defaults read from the XML resource given to f(int) (setDefaultsAsync, still
// under its short name) (<defaultsMap><entry><key/><value/></entry>), and fetchAndActivate()
// finishes successfully, its listeners running on the main looper. b = getBoolean (short name).
// c_3 is the executor the settings are applied on.
package com.google.firebase.remoteconfig;

import android.app.AppGlobals;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    public final Executor c_3 = TaskExecutors.MAIN_THREAD;
    private final Map<String, String> values = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /**
     * The settings are ignored; Firebase applies them and returns a task.
     */
    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings configSettings) {
    }

    public void setDefaults(int xmlResId) {
        f(xmlResId);
    }

    public void f(int xmlResId) {
        try (XmlResourceParser parser = AppGlobals.getInitialApplication().getResources().getXml(xmlResId)) {
            String key = null;
            String value = null;
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                if (ev == XmlPullParser.START_TAG && parser.getName().equals("key")) key = parser.nextText();
                else if (ev == XmlPullParser.START_TAG && parser.getName().equals("value")) value = parser.nextText();
                else if (ev == XmlPullParser.END_TAG && parser.getName().equals("entry")) {
                    if (key != null) values.put(key, value == null ? "" : value);
                    key = null;
                    value = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Bad remote config defaults resource", e);
        }
    }

    public Task<Boolean> fetchAndActivate() {
        // This gives true although nothing is fetched; Firebase gives true only when fetched
        // values were activated.
        return new Task<>(Boolean.TRUE, null);
    }

    public String getString(String key) {
        String v = values.get(key);
        return v == null ? "" : v;
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException ex) {
            return 0L;
        }
    }

    public boolean b(String key) {
        String v = getString(key).trim().toLowerCase();
        // Firebase also counts t and y as true; this stub does not.
        return v.equals("true") || v.equals("1") || v.equals("yes") || v.equals("on");
    }
}
