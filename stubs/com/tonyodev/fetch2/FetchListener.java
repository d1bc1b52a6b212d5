// Stands in for Fetch2's FetchListener: onCompleted, onProgress (eta ms, bytes per second), onError, onDeleted
// (the download was cancelled and its file deleted). Fetch calls these on the main looper.
package com.tonyodev.fetch2;

public interface FetchListener {
    void onCompleted(Download download);

    void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond);

    void onError(Download download, Error error, Throwable throwable);

    void onDeleted(Download download);
}
