// Stands in for com.google.android.gms.ads.LoadAdError; noFill() is the error every load here ends in.
package com.google.android.gms.ads;

import h.g.b.c.a.l_2;

public class LoadAdError extends l_2 {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }

    public String getMessage() {
        return b;
    }
}
