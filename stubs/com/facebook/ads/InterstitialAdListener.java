// Stands in for com.facebook.ads.InterstitialAdListener.
package com.facebook.ads;

/**
 * The library's interface also declares onInterstitialDisplayed.
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDismissed(Ad ad);
}
