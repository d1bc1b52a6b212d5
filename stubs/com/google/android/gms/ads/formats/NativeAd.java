// Stands in for com.google.android.gms.ads.formats.NativeAd; only its Image (a drawable, b_3) is used.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public static class Image {
        public Drawable b_3;

        public Drawable getDrawable() {
            return b_3;
        }
    }
}
