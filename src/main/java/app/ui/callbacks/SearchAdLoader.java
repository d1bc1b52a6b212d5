/*
 * When run, creates a Facebook Audience Network interstitial in facebookInterstitial and a Google
 * Mobile Ads interstitial in admobInterstitial for SearchActivity. Each gets an ad unit id from
 * string resources, and both loads are started. Their listeners share one routine: save the
 * current time with AdPreferences.saveLastShownTime, then call openNextScreen. run returns as soon
 * as both loads are requested; the listeners run later, on the ads' own callbacks.
 */
package app.ui.callbacks;

import com.ai.videoeffects.activities.SearchActivity;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.vidstar.videoeffects.R;

import app.ads.AdPreferences;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class SearchAdLoader implements Runnable {
    public final SearchActivity activity;

    public SearchAdLoader(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void run() {
        SearchActivity searchActivity = this.activity;
        searchActivity.facebookInterstitial = new InterstitialAd(searchActivity.activity, searchActivity.getString(R.string.inter_search_video_fb));
        InterstitialAd interstitialAd = this.activity.facebookInterstitial;
        InterstitialAd.InterstitialAdLoadConfigBuilder interstitialAdLoadConfigBuilder = interstitialAd.buildLoadAdConfig();
        interstitialAdLoadConfigBuilder.withAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The super call keeps AbstractAdListener's own handling ahead of the activity's
                // steps.
                super.onInterstitialDismissed(ad);
                AdPreferences.saveLastShownTime(SearchAdLoader.this.activity.activity, System.currentTimeMillis());
                SearchAdLoader.this.activity.openNextScreen();
            }
        });
        interstitialAd.loadAd(interstitialAdLoadConfigBuilder.build());
        SearchActivity searchActivity2 = this.activity;
        searchActivity2.admobInterstitial = new com.google.android.gms.ads.InterstitialAd(searchActivity2.activity);
        SearchActivity searchActivity3 = this.activity;
        searchActivity3.admobInterstitial.setAdUnitId(searchActivity3.getString(R.string.inter_search_video_gl));
        this.activity.admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void k() {
                AdPreferences.saveLastShownTime(SearchAdLoader.this.activity.activity, System.currentTimeMillis());
                SearchAdLoader.this.activity.openNextScreen();
            }
        });
        // Both loads start from the same run, so neither waits for the other to finish.
        this.activity.admobInterstitial.loadAd(new AdRequest.Builder().build());
    }
}
