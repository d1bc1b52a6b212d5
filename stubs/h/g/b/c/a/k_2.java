// Stands in for the Google Mobile Ads InterstitialAd (short name). No ad is ever filled: a load
// reports "no fill" (code 3) on the main looper to the listener set at that moment; a() (isLoaded)
// is false and f() (show) does nothing.
package h.g.b.c.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;

public class k_2 {
    private c listener;

    public k_2(Context context) {
    }

    public void d(String adUnitId) {
    }

    public void c(c adListener) {
        listener = adListener;
    }

    public void b(e request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.u(LoadAdError.noFill());
        });
    }

    public boolean a() {
        return false;
    }

    public void f() {
    }
}
