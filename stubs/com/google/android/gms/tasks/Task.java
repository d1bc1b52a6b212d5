// Stands in for com.google.android.gms.tasks.Task: the one task class behind the short names
// (i_2, f0). Made already finished with a result or an exception; listeners run on the main looper.
package com.google.android.gms.tasks;

import android.app.Activity;

import h.g.b.c.k.f0;

public class Task<T> extends f0 {
    public Task(T result, Exception error) {
        super(result, error);
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        b(activity, task -> listener.onComplete(this));
        return this;
    }

    public boolean isSuccessful() {
        return k();
    }
}
