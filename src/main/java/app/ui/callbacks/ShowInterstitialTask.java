/*
 * Builds one Facebook and one Google interstitial, stores them in the activity's fbInterstitial
 * and googleInterstitial fields, and starts loading both. Nothing here shows either ad; code that
 * reads those fields does that after run() has assigned them. Each network's listener leads to
 * closed(). closed() records the current time through AdPreferences and hands control back to the
 * activity with openNextScreen().
 */
package app.ui.callbacks;

import com.ai.videoeffects.activities.VideoNotificationActivity;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.vidstar.videoeffects.R;

import app.ads.AdPreferences;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Loads two interstitials for the notification player screen and stores both on the activity.
 * Closing either one saves the show time, then calls openNextScreen().
 */
public class ShowInterstitialTask implements Runnable {
    public final VideoNotificationActivity activity;

    public ShowInterstitialTask(VideoNotificationActivity videoNotificationActivity) {
        this.activity = videoNotificationActivity;
    }

    @Override
    public void run() {
        // Each network takes its ad unit id from its own string resource, so the two ids can be
        // changed without touching this code.
        activity.fbInterstitial = new InterstitialAd(activity, activity.getString(R.string.inter_play_video_fb));
        InterstitialAd.InterstitialAdLoadConfigBuilder builder = activity.fbInterstitial.buildLoadAdConfig();
        builder.withAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The parent's dismiss handling runs first, and only then does the activity move
                // on.
                super.onInterstitialDismissed(ad);
                closed();
            }
        });
        activity.fbInterstitial.loadAd(builder.build());
        activity.googleInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
        activity.googleInterstitial.setAdUnitId(activity.getString(R.string.inter_play_video_gl));
        activity.googleInterstitial.setAdListener(new AdListener() {
            @Override
            public void k() {
                closed();
            }
        });
        activity.googleInterstitial.loadAd(new AdRequest.Builder().build());
    }

    private void closed() {
        // Both listeners end here, so the saved time and the screen change happen whichever ad was
        // shown. If both ads were shown, openNextScreen() would run twice.
        AdPreferences.saveLastShownTime(activity, System.currentTimeMillis());
        activity.openNextScreen();
    }
}
