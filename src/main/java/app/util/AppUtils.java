/*
 * Gathers process-wide helpers that keep lazily built singletons in static fields: a Retrofit
 * client tied to the base URL it was built with, and one player cache tied to its folder. Both
 * getters are synchronized, and each rebuilds its object only when its input differs from the one
 * it remembered. The file helpers never throw; failure is logged and reported as false or "".
 * Callers therefore check the return value, or let a later parse fail, instead of catching
 * exceptions.
 */
package app.util;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vidstar.videoeffects.R;

import app.ads.AdPreferences;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's static helpers: the API client, unzip and file
 * reading for effects, the player cache and the argument checks.
 */
public final class AppUtils {
    private static final String TAG = "AppUtils";
    /**
     * The client and the normalised base it was built for are kept together, so apiClient can tell
     * when a new domain needs a new client.
     */
    private static Retrofit api;
    private static String apiBase;
    /**
     * The cache is paired with its folder in the same way.
     */
    private static SimpleCache cache;
    private static File cacheDir;

    private AppUtils() {
    }

    // checkState: a false condition is a programming error.
    public static void checkState(boolean condition) {
        if (!condition) {
            // The exception carries no message, so only the stack trace shows which check failed.
            throw new IllegalStateException();
        }
    }

    // checkNotNull
    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    // The API client for the primary domain saved from remote config; before anything is saved,
    // the remote config default is used. Rebuilt when the saved domain changes.
    public static synchronized Retrofit apiClient(Context context) {
        // A saved domain takes precedence, and an empty string counts the same as none.
        String base = AdPreferences.getPrimaryDomain(context);
        if (base == null || base.isEmpty()) {
            base = defaultDomain(context);
        }
        // Retrofit accepts a base URL with a path only when it ends in a slash, so "host/api"
        // becomes "host/api/".
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        // Comparing against the normalised base means a saved value with or without the trailing
        // slash reuses the same client.
        if (api == null || !base.equals(apiBase)) {
            api = new Retrofit.Builder()
                    .baseUrl(base)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            apiBase = base;
        }
        return api;
    }

    /**
     * Walks the remote config defaults XML while remembering the last start tag it saw. Text
     * inside a key element is remembered as the current key. Text inside a value element is
     * returned, trimmed, only when the remembered key is primary_domain_name. When the entry is
     * absent or parsing fails, the result is "".
     */
    private static String defaultDomain(Context context) {
        String key = null;
        String tag = null;
        try (XmlResourceParser parser = context.getResources().getXml(R.xml.remote_config_defaults)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag) && "primary_domain_name".equals(key)) {
                    return parser.getText().trim();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return "";
    }

    // The player's media cache, one for the app, in the cache folder.
    public static synchronized SimpleCache playerCache(Context context) {
        // The folder comes from the application context, so every caller resolves the same path
        // and shares one cache.
        File dir = new File(context.getApplicationContext().getCacheDir(), "media");
        // A new SimpleCache is created only when the folder differs. Otherwise every caller gets
        // the existing instance.
        if (cache == null || !dir.equals(cacheDir)) {
            cache = new SimpleCache(dir);
            cacheDir = dir;
        }
        return cache;
    }

    // Unzips dir + zipName into dir (the zip holds a folder named after its base name). Answers
    // whether it worked.
    public static boolean unzip(String dir, String zipName) {
        // dir is joined to zipName by plain concatenation, so dir must end with a separator. For
        // example, "/data/fx/" + "glow.zip" reads /data/fx/glow.zip.
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(dir + zipName))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                // Entry names are resolved under dir, so the zip's own top folder appears inside
                // dir.
                File file = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are created first, so a file entry that comes before its folder
                // entry can still be written. An existing file of the same name is overwritten.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // ZipInputStream stops at the end of the current entry, so only that entry's
                    // bytes are copied.
                    in.transferTo(out);
                }
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            // The first I/O error ends the whole unzip. Files already extracted stay on disk.
            return false;
        }
    }

    // Reads a whole file as text; a file that cannot be read gives "".
    public static String readFile(String path) {
        try {
            // The whole file is read into memory as UTF-8. An unreadable file yields "", which
            // JSON parsing in callers then rejects.
            return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            return "";
        }
    }
}
