/*
 * Creates and starts loading two interstitial ads for CreateVideoActivity when run: a Facebook
 * Audience Network ad stored in the activity's interstitialAd field and a Google Mobile Ads ad
 * stored in fallbackAd. Each ad gets a listener that saves the current time through
 * AdPreferences.saveLastShownTime and then calls shareVideo on the activity, so both ads lead to
 * the same next step. run only loads; showing either ad is up to the activity.
 */
package app.ui.callbacks;

import com.ai.videoeffects.activities.CreateVideoActivity;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.vidstar.videoeffects.R;

import app.ads.AdPreferences;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class CreateVideoAdLoader implements Runnable {
    public final CreateVideoActivity activity;

    public CreateVideoAdLoader(CreateVideoActivity createVideoActivity) {
        this.activity = createVideoActivity;
    }

    @Override
    public void run() {
        CreateVideoActivity createVideoActivity = this.activity;
        // The ad unit id comes from the activity's string resources, and the Facebook constructor
        // takes the activity's own activity field as its context.
        createVideoActivity.interstitialAd = new InterstitialAd(createVideoActivity.activity, createVideoActivity.getString(R.string.inter_create_video_fb));
        InterstitialAd interstitialAd = this.activity.interstitialAd;
        InterstitialAd.InterstitialAdLoadConfigBuilder interstitialAdLoadConfigBuilder = interstitialAd.buildLoadAdConfig();
        interstitialAdLoadConfigBuilder.withAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                AdPreferences.saveLastShownTime(CreateVideoAdLoader.this.activity.activity, System.currentTimeMillis());
                CreateVideoAdLoader.this.activity.shareVideo();
            }
        });
        // The listener is attached through the load config, so it has to be added to the builder
        // before build() and loadAd.
        interstitialAd.loadAd(interstitialAdLoadConfigBuilder.build());
        CreateVideoActivity createVideoActivity2 = this.activity;
        createVideoActivity2.fallbackAd = new com.google.android.gms.ads.InterstitialAd(createVideoActivity2.activity);
        CreateVideoActivity createVideoActivity3 = this.activity;
        createVideoActivity3.fallbackAd.setAdUnitId(createVideoActivity3.getString(R.string.inter_create_video_gl));
        this.activity.fallbackAd.setAdListener(new AdListener() {
            @Override
            public void k() {
                AdPreferences.saveLastShownTime(CreateVideoAdLoader.this.activity.activity, System.currentTimeMillis());
                CreateVideoAdLoader.this.activity.shareVideo();
            }
        });
        this.activity.fallbackAd.loadAd(new AdRequest.Builder().build());
    }
}
