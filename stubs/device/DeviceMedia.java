/*
 * Stand-in for the phone (host side, for Robolectric): lays the pictures and audio clips a user
 * would have (stubs/device/media) into the emulated external storage, and answers MediaStore
 * image and audio queries ("media" authority) from the files found there. Audio durations come
 * from this machine's ffprobe.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class DeviceMedia extends ContentProvider {

    public static final String AUTHORITY = "media";

    /** Copies the clips into DCIM/Camera, Pictures/Nature and Music of the external storage. */
    public static void layFiles() throws IOException {
        File root = Environment.getExternalStorageDirectory();
        String[][] files = {{"Beach.jpg", "DCIM/Camera"}, {"Sky.jpg", "DCIM/Camera"},
                {"Forest.jpg", "Pictures/Nature"}, {"Tune_A.mp3", "Music"}, {"Tune_B.mp3", "Music"}};
        for (String[] f : files) {
            File dir = new File(root, f[1]);
            dir.mkdirs();
            Files.copy(new File("stubs/device/media", f[0]).toPath(), new File(dir, f[0]).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // Projection, selection, arguments and sort order are ignored, so every column and every
        // matching file comes back in directory-listing order; MediaStore honours them.
        boolean audio = uri.getPath().contains("/audio/");
        List<File> found = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), audio, found);
        if (audio) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID});
            for (int i = 0; i < found.size(); i++) {
                File f = found.get(i);
                // _ID is the row's position, so ids shift when files are added. ALBUM is the
                // folder name, not the file's album tag as in MediaStore. ALBUM_ID is that name's
                // hash cut to 16 bits, so every file in Music shares one id.
                cursor.addRow(new Object[]{i + 1, f.getAbsolutePath(), f.getName(), durationMs(f),
                        f.getParentFile().getName(), f.getParentFile().getName().hashCode() & 0xffff});
            }
            return cursor;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
        for (int i = 0; i < found.size(); i++) {
            File f = found.get(i);
            cursor.addRow(new Object[]{i + 1, f.getAbsolutePath(), f.getName(), f.getParentFile().getName()});
        }
        return cursor;
    }

    private static void collect(File dir, boolean audio, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                collect(f, audio, out);
            } else if (audio ? name.matches(".*\\.(mp3|m4a|wav|aac)") : name.matches(".*\\.(jpe?g|png|webp|bmp)")) {
                out.add(f);
            }
        }
    }

    private static long durationMs(File f) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", f.getAbsolutePath()).start();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                return (long) (Double.parseDouble(r.readLine().trim()) * 1000);
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
