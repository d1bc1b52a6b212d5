/*
 * Keeps a few app settings in one private SharedPreferences file; each static method opens it from
 * the given Context and reads or writes a single fixed key. Writes use apply, which changes the
 * in-memory values at once and saves to disk in the background, so a read right after a write
 * already sees the new value. The constructor opens the same file and keeps it in the public
 * sharedPreferences field.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.ai.videoeffects.model.ModelLanguages;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The app's saved settings, all in the "bank_detailes" preferences: the time of the last shown
 * interstitial, the primary domain from remote config, the language flag and the chosen
 * languages (as JSON). "keyrated" is read straight from {@link #sharedPreferences}.
 */
public class AdPreferences {
    private static final String PREFS = "bank_detailes";
    private static final String KEY_LAST_AD = "LastAdTime";
    private static final String KEY_DOMAIN = "PrimaryDomain";
    private static final String KEY_LANG_ENABLED = "IsLangEnable";
    private static final String KEY_LANGUAGES = "SelectedLanguages";

    public SharedPreferences sharedPreferences;

    public AdPreferences(Context context) {
        sharedPreferences = prefs(context);
    }

    private static SharedPreferences prefs(Context context) {
        // The platform caches one instance per file name, so opening it in every method does not
        // reread the file.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveLastShownTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_LAST_AD, time).apply();
    }

    /** When the last interstitial was shown (ms since the epoch), 0 if never. */
    public static long getLastAdTime(Context context) {
        return prefs(context).getLong(KEY_LAST_AD, 0L);
    }

    public static void setPrimaryDomain(Context context, String domain) {
        prefs(context).edit().putString(KEY_DOMAIN, domain).apply();
    }

    public static void savePrimaryDomain(Context context, String domain) {
        // Writes the same key as setPrimaryDomain, so the two calls are interchangeable.
        setPrimaryDomain(context, domain);
    }

    /** The saved primary domain, or null before remote config gave one. */
    public static String getPrimaryDomain(Context context) {
        return prefs(context).getString(KEY_DOMAIN, null);
    }

    public static void setLanguageEnabled(boolean enabled, Context context) {
        prefs(context).edit().putBoolean(KEY_LANG_ENABLED, enabled).apply();
    }

    public static void setSelectedLanguages(ArrayList<ModelLanguages> languages, Context context) {
        prefs(context).edit().putString(KEY_LANGUAGES, new Gson().toJson(languages)).apply();
    }

    public static ArrayList<ModelLanguages> getSelectedLanguages(Context context) {
        String json = prefs(context).getString(KEY_LANGUAGES, null);
        // The TypeToken keeps the element type, so Gson builds ModelLanguages objects rather than
        // maps. A missing key and a saved null list both end as an empty list: toJson(null) stores
        // the text "null", which fromJson turns back into null. Text that is not valid JSON makes
        // fromJson throw.
        ArrayList<ModelLanguages> languages = json == null ? null
                : new Gson().fromJson(json, new TypeToken<ArrayList<ModelLanguages>>() {}.getType());
        return languages == null ? new ArrayList<>() : languages;
    }
}
