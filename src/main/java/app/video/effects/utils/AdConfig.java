/*
 * Holds static ad settings and flags shared by all screens, together with small helpers for
 * permissions, network state and where saved videos go. Nothing here loads the settings; the
 * fields hold their Java defaults, 0 and false, until something assigns them.
 */
package app.video.effects.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.vidstar.videoeffects.R;

import java.io.File;

/** App-wide ad settings (filled from remote config by each screen) and small device checks. */
public class AdConfig {
    /** Least time in ms between two interstitials ("ad_duration_video_effect"). */
    public static long adDuration;
    /** True when "ad_priority" says facebook: the Facebook interstitial is tried first. */
    public static boolean isFacebookPriority;
    /**
     * These flags are plain static state visible to every screen; this class never reads or writes
     * them itself.
     */
    public static boolean isMainActivityAlive;
    public static boolean resumePending;
    public static boolean shouldFinish;
    public static boolean downloadCancelled;
    /**
     * Both storage permissions are asked for together, and hasPermission treats them as one: both
     * must be granted.
     */
    public static String[] storagePermission = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Returns false on the first permission that is not granted. An empty array returns true.
     */
    public static boolean hasPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Where the finished video of the named effect is saved: external storage/saved_directory/name.mp4. */
    public static String getVideoPath(Context context, String name) {
        // mkdirs has no effect when the folder already exists, so calling this every time is
        // harmless. For the name "Glow" the result ends in saved_directory/Glow.mp4.
        File folder = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.saved_directory));
        folder.mkdirs();
        return new File(folder, name + ".mp4").getAbsolutePath();
    }

    /** Lets the media scanner add the saved video to the phone's gallery. */
    public static void scanFile(Context context, File file) {
        // No MIME types and no callback are given, so the file is handed to the scanner and this
        // method returns without waiting.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
