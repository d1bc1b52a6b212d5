// Stands in for com.google.android.gms.ads.AdView, the AdMob banner: an empty frame. No ad is ever
// filled: a load reports "no fill" (code 3) on the main looper to the listener set at that moment.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import h.g.b.c.a.c;
import h.g.b.c.a.e;

public class AdView extends FrameLayout {
    private c listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(c adListener) {
        listener = adListener;
    }

    public void a(e request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.u(LoadAdError.noFill());
        });
    }

    public void loadAd(e request) {
        a(request);
    }
}
