// Stands in for Play Core's com.google.android.play.core.tasks.Task: already finished with a result;
// addOnSuccessListener(executor, listener) hands the result to the listener through the executor.
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        executor.execute(() -> listener.onSuccess(result));
        return this;
    }
}
