// Stands in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (short name). There is no
// config server: the values are the defaults read from the XML resource given to f(int)
// (<defaultsMap><entry><key/><value/></entry>), and fetch-and-activate (a) finishes successfully,
// its listeners running on the main looper. Getters: e = String, d = long, b = boolean.
package h.g.d.t;

import android.app.AppGlobals;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class g_2 {
    public final Executor c_3 = h.g.b.c.k.k_2.a;
    private final Map<String, String> values = new HashMap<>();

    public static g_2 c() {
        return FirebaseRemoteConfig.getInstance();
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

    public Task<Boolean> a() {
        return new Task<>(Boolean.TRUE, null);
    }

    public String e(String key) {
        String v = values.get(key);
        return v == null ? "" : v;
    }

    public long d(String key) {
        try {
            return Long.parseLong(e(key).trim());
        } catch (NumberFormatException ex) {
            return 0L;
        }
    }

    public boolean b(String key) {
        String v = e(key).trim().toLowerCase();
        return v.equals("true") || v.equals("1") || v.equals("yes") || v.equals("on");
    }
}
