// Stands in for com.google.android.gms.tasks.Task and its implementation. Every task here is made
// already finished, with a result or an exception; completion listeners run on the main looper, or
// on the executor given. Still under their short names: k = isSuccessful, h = getException.
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.concurrent.Executor;

public class Task<T> {
    final T result;
    final Exception error;

    public Task(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    /**
     * The activity is ignored and the listener always runs, whereas the SDK drops an
     * activity-scoped listener once that activity stops.
     */
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        return addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task<T> addOnCompleteListener(Executor executor, OnCompleteListener<T> listener) {
        executor.execute(() -> listener.onComplete(this));
        return this;
    }

    public boolean isSuccessful() {
        return error == null;
    }

    public boolean k() {
        return isSuccessful();
    }

    public Exception h() {
        return error;
    }

    public <R> Task<R> onSuccessTask(SuccessContinuation<T, R> continuation) {
        if (!isSuccessful()) return new Task<>(null, error);
        try {
            return continuation.then(result);
        } catch (Exception e) {
            return new Task<>(null, e);
        }
    }
}
