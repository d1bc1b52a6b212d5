// Stands in for the Google Mobile Ads AdLoader (short name). No native ad is ever filled: a load
// reports "no fill" (code 3) on the main looper to the ad listener the builder holds at that moment.
package h.g.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;

import h.g.b.c.g.a.rl2;

public class d {
    private final rl2 builder;

    public d(Context context, rl2 builder) {
        this.builder = builder;
    }

    public void a(e request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (builder.h != null) builder.h.a.u(LoadAdError.noFill());
        });
    }
}
