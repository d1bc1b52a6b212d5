/*
 * Provides one shared Fetch for all callers by always passing the application context. The two
 * pairs of methods are aliases: getFetch returns getInstance, and download calls startDownload.
 */
package app.video.effects.utils;

import android.content.Context;

import com.tonyodev.fetch2.Fetch;

/**
 * The app's one download manager: every screen downloads effect zips, images JSON and videos
 * through the shared Fetch, whose listeners receive every download's progress, completion and
 * error on the main looper.
 */
public class EffectDownloader {
    public static Fetch getInstance(Context context) {
        // The application context lets the shared downloader outlive any single screen without
        // holding on to it.
        return Fetch.getInstance(context.getApplicationContext());
    }

    public static Fetch getFetch(Context context) {
        return getInstance(context);
    }

    /** Starts downloading url into filePath and answers the download's id. */
    public static int startDownload(Context context, String url, String filePath) {
        // The returned id is what listeners on the shared Fetch use to tell this download apart
        // from others.
        return getInstance(context).enqueue(url, filePath);
    }

    public static int download(Context context, String url, String filePath) {
        return startDownload(context, url, filePath);
    }
}
