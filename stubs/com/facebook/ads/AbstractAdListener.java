// Stands in for com.facebook.ads.AbstractAdListener: every callback does nothing unless overridden.
package com.facebook.ads;

/**
 * The library's class also has onAdClicked and onLoggingImpression, among others.
 */
public class AbstractAdListener implements InterstitialAdListener {
    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }
}
