/*
 * Lets the collection screen show a full-screen ad from one of two networks before it moves on.
 * All state is static: load() stores the screen and replaces both ads, and later calls to
 * showInterstitial() use them. The time gate compares the current time with the last ad time kept
 * in AdPreferences. closed() updates that time, so the next showInterstitial() holds off for
 * another adDuration. Until load() has stored a screen, showInterstitial() does nothing.
 */
package com.ai.videoeffects.activities;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.vidstar.videoeffects.R;

import app.ads.AdPreferences;
import app.video.effects.utils.AdConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Interstitials of the collection screen. load() keeps the screen and loads one ad of each
 * network; showInterstitial() shows a loaded one once adDuration has passed since the last ad
 * (priority network first), else, or after the ad is closed, the screen goes on with
 * openGalleryScreen() (which finishes it on "OnBack").
 */
public class InterstitialAds {
    /**
     * Static, so it is the screen from the most recent load() call; closed() and
     * showInterstitial() both act on it.
     */
    private static ViewCollectionActivity activity;
    private static InterstitialAd fbInterstitial;
    private static com.google.android.gms.ads.InterstitialAd googleInterstitial;

    public static void load(ViewCollectionActivity collectionActivity) {
        activity = collectionActivity;
        fbInterstitial = new InterstitialAd(activity, activity.getString(R.string.inter_play_video_fb));
        InterstitialAd.InterstitialAdLoadConfigBuilder builder = fbInterstitial.buildLoadAdConfig();
        builder.withAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // A dismissed ad goes through closed(), so the screen moves on only after the ad
                // is gone.
                closed();
            }
        });
        fbInterstitial.loadAd(builder.build());
        googleInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
        googleInterstitial.setAdUnitId(activity.getString(R.string.inter_play_video_gl));
        googleInterstitial.setAdListener(new AdListener() {
            @Override
            public void k() {
                // Both networks end in the same closed() path, so the last ad time is recorded
                // whichever ad was shown.
                closed();
            }
        });
        googleInterstitial.loadAd(new AdRequest.Builder().build());
    }

    public static void showInterstitial() {
        if (activity == null) {
            return;
        }
        // Worked example: with adDuration 30000 and the last ad closed 12000 ms ago, 12000 <
        // 30000, so no ad is tried and the screen goes straight on.
        if (System.currentTimeMillis() - AdPreferences.getLastAdTime(activity) >= AdConfig.adDuration) {
            boolean fbReady = fbInterstitial != null && fbInterstitial.isAdLoaded();
            boolean googleReady = googleInterstitial != null && googleInterstitial.isLoaded();
            // Facebook shows when it is loaded and either has priority or Google is not loaded.
            // Otherwise a loaded Google ad shows. Priority therefore only decides between two
            // loaded ads.
            if (fbReady && (AdConfig.isFacebookPriority || !googleReady)) {
                fbInterstitial.show();
                return;
            }
            if (googleReady) {
                googleInterstitial.show();
                return;
            }
        }
        // Reached when the gap is too short or neither ad is loaded; the screen continues without
        // an ad.
        activity.openGalleryScreen();
    }

    private static void closed() {
        // The close time is stored here, not when the ad is shown, so adDuration counts from the
        // moment the user leaves the ad.
        AdPreferences.saveLastShownTime(activity, System.currentTimeMillis());
        activity.openGalleryScreen();
    }
}
