/*
 * When run, sets up both interstitial ads for FolderActivity and begins loading them:
 * fbInterstitial from Facebook Audience Network and adMobInterstitial from Google Mobile Ads, each
 * with an ad unit id from a string resource. Whichever listener fires records the time with
 * AdPreferences.saveLastShownTime and then calls openPendingAction. The activity's pending action
 * therefore follows the Facebook ad's dismissal or the Google listener's k callback. Nothing here
 * shows an ad.
 */
package app.ui.callbacks;

import com.ai.videoeffects.activities.FolderActivity;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.vidstar.videoeffects.R;

import app.ads.AdPreferences;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class FolderAdLoader implements Runnable {
    public final FolderActivity activity;

    public FolderAdLoader(FolderActivity folderActivity) {
        this.activity = folderActivity;
    }

    @Override
    public void run() {
        FolderActivity folderActivity = this.activity;
        folderActivity.fbInterstitial = new InterstitialAd(folderActivity.activity, folderActivity.getString(R.string.inter_local_video_fb));
        InterstitialAd interstitialAd = this.activity.fbInterstitial;
        InterstitialAd.InterstitialAdLoadConfigBuilder interstitialAdLoadConfigBuilder = interstitialAd.buildLoadAdConfig();
        interstitialAdLoadConfigBuilder.withAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // The time is saved first, so by the time openPendingAction runs the stored
                // last-shown time is already current.
                AdPreferences.saveLastShownTime(FolderAdLoader.this.activity.activity, System.currentTimeMillis());
                FolderAdLoader.this.activity.openPendingAction();
            }
        });
        interstitialAd.loadAd(interstitialAdLoadConfigBuilder.build());
        FolderActivity folderActivity2 = this.activity;
        folderActivity2.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(folderActivity2.activity);
        FolderActivity folderActivity3 = this.activity;
        // The ad unit id is set before loadAd, because the Google ad needs it to make a request.
        folderActivity3.adMobInterstitial.setAdUnitId(folderActivity3.getString(R.string.inter_local_video_gl));
        this.activity.adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void k() {
                AdPreferences.saveLastShownTime(FolderAdLoader.this.activity.activity, System.currentTimeMillis());
                FolderAdLoader.this.activity.openPendingAction();
            }
        });
        this.activity.adMobInterstitial.loadAd(new AdRequest.Builder().build());
    }
}
