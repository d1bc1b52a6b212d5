// Stands in for Fetch2's AbstractFetchListener (real name): turns Fetch's short-named callbacks into the real-named ones
// (onCompleted, onProgress, onError; removal goes to g(Download), which by default calls onDeleted). All do nothing until overridden.
package com.tonyodev.fetch2;

import h.j.a.b;
import h.j.a.d;

public abstract class AbstractFetchListener implements FetchListener {
    @Override
    public void v(b download) {
        onCompleted((Download) download);
    }

    @Override
    public void b(b download, long etaMs, long bytesPerSecond) {
        onProgress((Download) download, etaMs, bytesPerSecond);
    }

    @Override
    public void c(b download, d error, Throwable throwable) {
        onError((Download) download, (Error) error, throwable);
    }

    @Override
    public void g(b download) {
        g((Download) download);
    }

    public void onCompleted(Download download) {
    }

    public void onProgress(Download download, long etaMs, long bytesPerSecond) {
    }

    public void onError(Download download, Error error, Throwable throwable) {
    }

    public void g(Download download) {
        onDeleted(download);
    }

    public void onDeleted(Download download) {
    }
}
