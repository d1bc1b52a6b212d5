/*
 * When run, builds two interstitials for VideoPlayActivity and starts loading both: a Facebook
 * Audience Network ad in createInterstitialFb and a Google Mobile Ads ad in createInterstitial,
 * each with an ad unit id from string resources. The two listeners do the same thing: store the
 * current time through AdPreferences.saveLastShownTime and call navigateAfterAction. The
 * activity's follow-up therefore depends on one of these callbacks firing, not on run itself.
 */
package app.ui.callbacks;

import com.ai.videoeffects.activities.VideoPlayActivity;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.vidstar.videoeffects.R;

import app.ads.AdPreferences;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class VideoPlayAdLoader implements Runnable {
    public final VideoPlayActivity activity;

    public VideoPlayAdLoader(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void run() {
        VideoPlayActivity videoPlayActivity = this.activity;
        videoPlayActivity.createInterstitialFb = new InterstitialAd(videoPlayActivity.activity, videoPlayActivity.getString(R.string.inter_play_video_fb));
        // The local reads back the field just set, so the config and the load go to the same ad
        // the activity holds.
        InterstitialAd interstitialAd = this.activity.createInterstitialFb;
        InterstitialAd.InterstitialAdLoadConfigBuilder interstitialAdLoadConfigBuilder = interstitialAd.buildLoadAdConfig();
        interstitialAdLoadConfigBuilder.withAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                AdPreferences.saveLastShownTime(VideoPlayAdLoader.this.activity.activity, System.currentTimeMillis());
                VideoPlayAdLoader.this.activity.navigateAfterAction();
            }
        });
        interstitialAd.loadAd(interstitialAdLoadConfigBuilder.build());
        VideoPlayActivity videoPlayActivity2 = this.activity;
        videoPlayActivity2.createInterstitial = new com.google.android.gms.ads.InterstitialAd(videoPlayActivity2.activity);
        VideoPlayActivity videoPlayActivity3 = this.activity;
        videoPlayActivity3.createInterstitial.setAdUnitId(videoPlayActivity3.getString(R.string.inter_play_video_gl));
        this.activity.createInterstitial.setAdListener(new AdListener() {
            @Override
            public void k() {
                // Keep the two listeners in step, as both lead to navigateAfterAction.
                AdPreferences.saveLastShownTime(VideoPlayAdLoader.this.activity.activity, System.currentTimeMillis());
                VideoPlayAdLoader.this.activity.navigateAfterAction();
            }
        });
        this.activity.createInterstitial.loadAd(new AdRequest.Builder().build());
    }
}
