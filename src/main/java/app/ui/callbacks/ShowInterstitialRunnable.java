/*
 * Sets up both share-screen interstitials in one pass and only loads them: run() never shows
 * either ad. Each ad's close callback leads to closed(), so both ad paths end the same way, and
 * the ads are kept only in the activity's fbInterstitial and adMobInterstitial fields.
 */
package app.ui.callbacks;

import com.ai.videoeffects.activities.ShareVideoActivity;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.vidstar.videoeffects.R;

import app.ads.AdPreferences;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Loads two interstitials for the share screen and stores both on the activity.
 * Closing either one saves the show time, then calls handlePendingAction().
 */
public class ShowInterstitialRunnable implements Runnable {
    public final ShareVideoActivity activity;

    public ShowInterstitialRunnable(ShareVideoActivity shareVideoActivity) {
        this.activity = shareVideoActivity;
    }

    @Override
    public void run() {
        // Each run replaces the ad objects stored by an earlier run.
        activity.fbInterstitial = new InterstitialAd(activity, activity.getString(R.string.inter_share_video_fb));
        InterstitialAd.InterstitialAdLoadConfigBuilder builder = activity.fbInterstitial.buildLoadAdConfig();
        builder.withAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                closed();
            }
        });
        // The dismiss listener is part of the built config, so it is in place before the load
        // starts.
        activity.fbInterstitial.loadAd(builder.build());
        activity.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
        activity.adMobInterstitial.setAdUnitId(activity.getString(R.string.inter_share_video_gl));
        activity.adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void k() {
                closed();
            }
        });
        activity.adMobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    private void closed() {
        // The time is stored before handlePendingAction runs, so anything that reads it from
        // AdPreferences already sees the new value.
        AdPreferences.saveLastShownTime(activity, System.currentTimeMillis());
        activity.handlePendingAction();
    }
}
