/*
 * When run, gives VideosByCateActivity two newly built interstitials and starts loading both: a
 * Facebook Audience Network ad in facebookInterstitial and a Google Mobile Ads ad in
 * admobInterstitial. Each ad's listener writes the current time with
 * AdPreferences.saveLastShownTime and then calls openNextScreen on the activity. Running it again
 * replaces both fields with new ad objects and new loads, and the references to the earlier ones
 * are dropped.
 */
package app.ui.callbacks;

import com.ai.videoeffects.activities.VideosByCateActivity;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.vidstar.videoeffects.R;

import app.ads.AdPreferences;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class VideosByCateAdLoader implements Runnable {
    public final VideosByCateActivity activity;

    public VideosByCateAdLoader(VideosByCateActivity videosByCateActivity) {
        this.activity = videosByCateActivity;
    }

    @Override
    public void run() {
        VideosByCateActivity videosByCateActivity = this.activity;
        // The Facebook ad takes the activity's activity field as context and an id from string
        // resources; its listener is attached through the load config before loadAd.
        videosByCateActivity.facebookInterstitial = new InterstitialAd(videosByCateActivity.activity, videosByCateActivity.getString(R.string.inter_search_video_fb));
        InterstitialAd interstitialAd = this.activity.facebookInterstitial;
        InterstitialAd.InterstitialAdLoadConfigBuilder interstitialAdLoadConfigBuilder = interstitialAd.buildLoadAdConfig();
        interstitialAdLoadConfigBuilder.withAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                AdPreferences.saveLastShownTime(VideosByCateAdLoader.this.activity.activity, System.currentTimeMillis());
                VideosByCateAdLoader.this.activity.openNextScreen();
            }
        });
        interstitialAd.loadAd(interstitialAdLoadConfigBuilder.build());
        VideosByCateActivity videosByCateActivity2 = this.activity;
        videosByCateActivity2.admobInterstitial = new com.google.android.gms.ads.InterstitialAd(videosByCateActivity2.activity);
        VideosByCateActivity videosByCateActivity3 = this.activity;
        videosByCateActivity3.admobInterstitial.setAdUnitId(videosByCateActivity3.getString(R.string.inter_search_video_gl));
        this.activity.admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void k() {
                AdPreferences.saveLastShownTime(VideosByCateAdLoader.this.activity.activity, System.currentTimeMillis());
                VideosByCateAdLoader.this.activity.openNextScreen();
            }
        });
        // The Google ad's listener and unit id are both set before this load request.
        this.activity.admobInterstitial.loadAd(new AdRequest.Builder().build());
    }
}
