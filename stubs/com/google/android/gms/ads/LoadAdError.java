// Stands in for com.google.android.gms.ads.LoadAdError: an error code and its message (b, which the
// shrunk callers read directly); noFill() is the error every load here ends in.
package com.google.android.gms.ads;

public class LoadAdError {
    public final int code;
    public final String b;

    public LoadAdError(int code, String message) {
        this.code = code;
        b = message;
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }

    public String getMessage() {
        return b;
    }
}
