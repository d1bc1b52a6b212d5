// Stands in for Fetch2's Fetch (one shared instance): enqueue downloads url to file with HttpURLConnection on a background
// thread; each download has an id and a status; onProgress, onCompleted, onError and onDeleted go to the listeners on the
// main looper. cancelAll stops the unfinished downloads, deletes their files and removes them from the list that
// getDownloads hands over.
package com.tonyodev.fetch2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

public class Fetch {
    private static Fetch instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<FetchListener> listeners = new LinkedHashSet<>();
    private final List<Download> downloads = new ArrayList<>();
    private int lastId;

    public static synchronized Fetch getInstance(Context context) {
        if (instance == null) instance = new Fetch();
        return instance;
    }

    // Starts url -> file and returns the download's id; a download already running into the same file keeps going.
    public synchronized int enqueue(String url, String file) {
        for (Download d : downloads) {
            if (d.getFile().equals(file) && d.getStatus() == Status.DOWNLOADING) return d.getId();
        }
        Download download = new Download(++lastId, file);
        downloads.add(download);
        // Each download gets its own thread at once; Fetch2 queues downloads and by default runs
        // one at a time.
        new Thread(() -> run(download, url), "fetch-" + download.getId()).start();
        return download.getId();
    }

    private void run(Download download, String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                fail(download, new Error(code), new IOException("HTTP " + code + " for " + url));
                return;
            }
            long total = connection.getContentLengthLong();
            long start = SystemClock.elapsedRealtime();
            long done = 0;
            File file = new File(download.getFile());
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (!isListed(download)) {
                        file.delete();
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : -1;
                    // Progress is reported on every whole-percent change; Fetch2 reports it at a
                    // set interval, two seconds by default.
                    if (percent != download.progress) {
                        download.progress = percent;
                        long perSecond = done * 1000 / Math.max(1, SystemClock.elapsedRealtime() - start);
                        long eta = total > 0 && perSecond > 0 ? (total - done) * 1000 / perSecond : -1;
                        tell(l -> l.onProgress(download, eta, perSecond));
                    }
                }
            }
            if (!isListed(download)) return;
            download.progress = 100;
            download.status = Status.COMPLETED;
            tell(l -> l.onCompleted(download));
        } catch (IOException e) {
            fail(download, new Error(0), e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private synchronized boolean isListed(Download download) {
        return downloads.contains(download);
    }

    private void fail(Download download, Error error, Throwable cause) {
        if (!isListed(download)) return;
        download.status = Status.FAILED;
        tell(l -> l.onError(download, error, cause));
    }

    private void tell(Consumer<FetchListener> call) {
        main.post(() -> {
            for (FetchListener l : new ArrayList<>(listeners)) call.accept(l);
        });
    }

    public void addListener(FetchListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FetchListener listener) {
        listeners.remove(listener);
    }

    /**
     * This works like Fetch2's deleteAll, removing records and files and calling onDeleted;
     * Fetch2's cancelAll keeps both, marks the downloads CANCELLED and calls onCancelled.
     */
    public synchronized void cancelAll() {
        for (Download d : new ArrayList<>(downloads)) {
            if (d.getStatus() != Status.DOWNLOADING) continue;
            downloads.remove(d);
            new File(d.getFile()).delete();
            tell(l -> l.onDeleted(d));
        }
    }

    public void cancelDownload() {
        // This cancels every unfinished download, not the one chosen by id as Fetch2's cancel(id)
        // does.
        cancelAll();
    }

    public synchronized void getDownloads(Func<List<Download>> callback) {
        List<Download> copy = new ArrayList<>(downloads);
        main.post(() -> callback.call(copy));
    }
}
