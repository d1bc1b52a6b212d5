/*
 * Prepares two interstitials for MainActivity when run and starts loading each with an id taken
 * from string resources: a Facebook Audience Network ad in interstitialAd and a Google Mobile Ads
 * ad in interstitialHelper. Both listeners end the same way. The current time goes to
 * AdPreferences.saveLastShownTime and startTargetActivity is called on MainActivity.
 */
package app.ui.callbacks;

import com.ai.videoeffects.activities.MainActivity;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.vidstar.videoeffects.R;

import app.ads.AdPreferences;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class MainAdLoader implements Runnable {
    public final MainActivity activity;

    public MainAdLoader(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        MainActivity mainActivity = this.activity;
        mainActivity.interstitialAd = new InterstitialAd(mainActivity.activity, mainActivity.getString(R.string.inter_home_fb));
        InterstitialAd interstitialAd = this.activity.interstitialAd;
        InterstitialAd.InterstitialAdLoadConfigBuilder interstitialAdLoadConfigBuilder = interstitialAd.buildLoadAdConfig();
        interstitialAdLoadConfigBuilder.withAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                AdPreferences.saveLastShownTime(MainAdLoader.this.activity.activity, System.currentTimeMillis());
                // Here startTargetActivity is called only from these listeners, never straight
                // from run, so the activity call waits for an ad callback.
                MainAdLoader.this.activity.startTargetActivity();
            }
        });
        interstitialAd.loadAd(interstitialAdLoadConfigBuilder.build());
        MainActivity mainActivity2 = this.activity;
        // interstitialHelper receives the Google InterstitialAd, built with the activity's
        // activity field as context, and is given its ad unit id before loading.
        mainActivity2.interstitialHelper = new com.google.android.gms.ads.InterstitialAd(mainActivity2.activity);
        MainActivity mainActivity3 = this.activity;
        mainActivity3.interstitialHelper.setAdUnitId(mainActivity3.getString(R.string.inter_home_gl));
        this.activity.interstitialHelper.setAdListener(new AdListener() {
            @Override
            public void k() {
                AdPreferences.saveLastShownTime(MainAdLoader.this.activity.activity, System.currentTimeMillis());
                MainAdLoader.this.activity.startTargetActivity();
            }
        });
        this.activity.interstitialHelper.loadAd(new AdRequest.Builder().build());
    }
}
