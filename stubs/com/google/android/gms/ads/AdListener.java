// Stands in for com.google.android.gms.ads.AdListener. Callbacks do nothing unless overridden. The
// shrunk callers still override the loaded and closed callbacks under short names (F, k), so
// onAdLoaded and onAdClosed hand on to those.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
        F();
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClosed() {
        k();
    }

    public void F() {
    }

    public void k() {
    }
}
