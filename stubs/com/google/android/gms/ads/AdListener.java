// Stands in for com.google.android.gms.ads.AdListener: the real-named callbacks over the short-named
// ones (F = loaded, u = failed, k = closed). They do nothing unless overridden.
package com.google.android.gms.ads;

import h.g.b.c.a.c;
import h.g.b.c.a.l_2;

public abstract class AdListener extends c {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClosed() {
    }

    @Override
    public void F() {
        onAdLoaded();
    }

    @Override
    public void u(l_2 error) {
        onAdFailedToLoad((LoadAdError) error);
    }

    @Override
    public void k() {
        onAdClosed();
    }
}
