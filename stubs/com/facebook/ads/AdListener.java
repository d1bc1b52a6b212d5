// Stands in for com.facebook.ads.AdListener.
package com.facebook.ads;

/**
 * The library's interface also declares onAdClicked and onLoggingImpression.
 */
public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);
}
