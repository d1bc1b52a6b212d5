/*
 * Shows effect search results for a query taken from the launching intent in a two-column
 * staggered grid, with banner and interstitial ads around it. onCreate wires the views, starts the
 * first fetchEffects call and fetches remote config; only when that config fetch succeeds are
 * banners loaded and a 500 ms timer started that asks for an interstitial once adDuration has
 * passed since the stored last-ad time. Taps on an effect and the back button record a
 * pendingAction and go through showInterstitial, which either shows a loaded ad or calls
 * openNextScreen to carry out the action. The loading, searching, paused and adRequested flags are
 * shared by UI callbacks, the network callback and the timer thread.
 */
package com.ai.videoeffects.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.databinding.DataBindingUtil;

import com.ai.videoeffects.model.EffectClass;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.vidstar.videoeffects.R;

import app.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.callbacks.SearchAdLoader;
import app.ui.callbacks.SearchQueryListener;
import app.ui.callbacks.EffectScrollListener;
import app.adapters.EffectAdapter;
import app.databinding.bindings.ActivitySearchBinding;
import app.ads.AdPreferences;
import app.video.effects.utils.AdConfig;
import app.network.ApiService;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's click listener so that taps on grid items arrive in onVideoSelected.
 */
public class SearchActivity extends AppCompatActivity implements EffectAdapter.EffectClickListener {

    public Activity activity;
    public ActivitySearchBinding binding;
    public String searchText;
    public EffectAdapter adapter;
    public String logTag = "SearchActivity>>>";
    /**
     * Cleared and refilled in place and never reassigned, so it stays the same list object that
     * was handed to the adapter in onCreate.
     */
    public ArrayList<EffectClass.EffectInfo> effects = new ArrayList<>();
    /**
     * Each successful response appends every id followed by a comma; for example, ids 7 and 9 give
     * "7,9,". Only refreshSearch resets it.
     */
    public StringBuilder effectIds = new StringBuilder();

    /**
     * Replaced by each successful response's pagLimit and then used as the divisor in the
     * hasMorePages test.
     */
    public int pageLimit = 20;
    public boolean hasMorePages = false;
    /**
     * Set when a refresh starts and cleared only by a successful response, so a failed request
     * leaves it true.
     */
    public boolean searching = false;
    public boolean loading = false;
    /**
     * Volatile because onPause and onResume write it on the UI thread while searchPollTask reads
     * it on the timer thread.
     */
    public volatile boolean paused = false;
    /**
     * Set by the timer task and cleared only when showInterstitial actually displays an ad, so the
     * timer makes no new request until then.
     */
    public volatile boolean adRequested = false;
    // set when one banner network has loaded, so the other can fall back to it
    public boolean admobBannerLoaded = false;
    // set when a banner failed before the fallback banner was ready
    public boolean bannerFallbackPending = false;
    /**
     * Holds "PlayVideo", "OnBack" or "" when nothing is waiting; openNextScreen reads it and
     * resets it.
     */
    public String pendingAction = "";
    /**
     * Grid position of the tapped effect, which openNextScreen uses as an index into effects.
     */
    public int selectedIndex=0;
    public Timer refreshTimer;
    public FirebaseRemoteConfig remoteConfig;
    public AdView facebookBanner ;
    public InterstitialAd facebookInterstitial;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;

    /**
     * Empties the grid before fetching, so old results disappear while the progress bar shows.
     * Setting loading first makes the swipe listener ignore further pulls until a response or
     * failure clears it.
     */
    public final void refreshSearch(){
        effects.clear();
        adapter.mObservable.notifyChanged();
        effectIds = new StringBuilder();
        searching = true;
        loading = true;
        setLoadingVisible(this, true);
        fetchEffects();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_search);
        activity = this;
        searchText = getIntent().getStringExtra("SearchText");

        binding.backButton.setOnClickListener(v-> onBackPressed());
        binding.swipeRefreshLayout.setOnRefreshListener(()->{
            // Stops the swipe spinner at once; the progress bar shown by refreshSearch marks the
            // load instead.
            binding.swipeRefreshLayout.setRefreshing(false);
            if(loading)
                return;

            refreshSearch();
        });

        binding.searchView.setIconified(false);
        binding.searchView.D(searchText,false);
        binding.searchView.setMaxWidth(Integer.MAX_VALUE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.searchView.getLayoutParams();
        params.leftMargin = (int) getResources().getDimension(R.dimen._40sdp);
        binding.searchView.setLayoutParams(params);

        binding.searchView.setOnQueryTextListener(new SearchQueryListener(this));

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        adapter = new EffectAdapter(activity, this,effects);
        binding.recyclerView.setLayoutManager(staggeredGridLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new EffectScrollListener(this,staggeredGridLayoutManager));

        // The first search runs alongside the remote config fetch, so results don't wait on ad
        // configuration.
        fetchEffects();

        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = h.b.a.a.a.K();
        h.b.a.a.a.D(remoteConfig, configSettings, remoteConfig.c_3);
        remoteConfig.f(R.xml.remote_config_defaults);
        // Because the listener is bound to the activity, the Tasks API drops it when the activity
        // stops. If the fetch fails, none of the block runs: no banner loads, no timer starts and
        // AdConfig keeps its previous values.
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, task->{
            if (task.k()) {
                AdPreferences.setPrimaryDomain(activity,remoteConfig.getString("primary_domain_name"));
                AdConfig.adDuration = remoteConfig.getLong("ad_duration_video_effect");
                // Only "facebook", in any letter case, puts Facebook first; any other value puts
                // AdMob first.
                AdConfig.isFacebookPriority = remoteConfig.getString("ad_priority").equalsIgnoreCase("facebook");
                loadBannerAd();
                refreshTimer = new Timer("MainActivity");
                // Runs first after 500 ms and then every 500 ms on the Timer's own background
                // thread, not the UI thread.
                refreshTimer.schedule(searchPollTask,500L,500L);
            }
        });
    }

    /**
     * Requests both banners at once. The AdMob request starts straight away, and the Facebook
     * request starts at the end, after its listener is attached. The priority network shows its
     * banner as soon as it loads. The other network's banner is a fallback shown only after the
     * first fails. The two flags cover either callback order: if the fallback already loaded, the
     * failure shows it immediately; otherwise the failure sets bannerFallbackPending and the
     * fallback's later load shows it.
     */
    public final void loadBannerAd(){
        facebookBanner = new AdView(activity, getString(R.string.banner_search_video_fb), AdSize.BANNER_HEIGHT_50);
        AdView.AdViewLoadConfigBuilder adViewLoadConfigBuilder = facebookBanner.buildLoadAdConfig();

        com.google.android.gms.ads.AdView mAdView = binding.adView;
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.a(adRequest);
        if (AdConfig.isFacebookPriority) {
            adViewLoadConfigBuilder.withAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    Log.i(logTag, "Ads FB ad loaded and showed");
                    binding.bannerContainer.removeAllViews();
                    binding.bannerContainer.addView(facebookBanner);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    Log.e(logTag, "Ads FBBanner: " + adError.getErrorMessage());
                    binding.bannerContainer.removeAllViews();

                    if (admobBannerLoaded) {
                        binding.adView.setVisibility(View.VISIBLE);
                    } else {
                        bannerFallbackPending = true;
                        Log.e(logTag, "Ads Admob Banner: not loaded!");
                    }
                }
            });
            // AdMob is the fallback in this branch, so its view becomes visible only if Facebook
            // has already failed.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void F() {
                    admobBannerLoaded = true;
                    Log.i(logTag, "Ads Admob banner loaded");
                    if (bannerFallbackPending)
                        binding.adView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // In this branch admobBannerLoaded records that the Facebook fallback is ready.
            adViewLoadConfigBuilder.withAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    admobBannerLoaded = true;
                    Log.i(logTag, "Ads FB banner loaded");
                    if (bannerFallbackPending) {
                        binding.bannerContainer.removeAllViews();
                        binding.bannerContainer.addView(facebookBanner);
                    }
                }
            });

            mAdView.setAdListener(new AdListener() {
                @Override
                public void F() {
                    Log.i(logTag, "Ads Admob banner ad loaded and showed");
                    binding.adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError errorCode) {
                    // Hides the failed AdMob view before the Facebook fallback takes its place or
                    // is marked pending.
                    binding.adView.setVisibility(View.GONE);
                    Log.e(logTag, "Ads Admob banner: " + errorCode.b);
                    if (admobBannerLoaded) {
                        binding.bannerContainer.removeAllViews();
                        binding.bannerContainer.addView(facebookBanner);
                    } else {
                        bannerFallbackPending = true;
                    }
                }
            });
        }
        // Starts the Facebook load only after a listener is set, so no callback is missed.
        facebookBanner.loadAd(adViewLoadConfigBuilder.build());
    }

    public static void setLoadingVisible(SearchActivity searchActivity, boolean visible){
        searchActivity.binding.progressBar.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    /**
     * Sends "0" as the first argument on every call, together with the current searchText. A
     * successful response replaces the list rather than appending to it.
     */
    public final void fetchEffects(){
        AppUtils.apiClient(activity).create(ApiService.class).searchEffects("0",this.searchText).enqueue(new Callback<EffectClass>() {
            @Override
            public void onResponse(retrofit2.Call<EffectClass> call, Response<EffectClass> response) {
                Log.d(logTag, "onResponse: "+response);
                if(response.body() != null)
                    Log.d(logTag, "onResponse: "+response.body().toString());

                // A null body or success false shows the no-result view but keeps earlier items
                // and leaves searching unchanged.
                if(response.body()== null || !response.body().success){
                    binding.noResultView.setVisibility(View.VISIBLE);
                    hasMorePages = false;
                    loading = false;
                }
                else {
                    Log.d(logTag,"response code---"+response.code());
                     // Clearing before addAll makes each successful response replace the grid
                     // contents.
                     effects.clear();
                     effects.addAll(response.body().data);
                     adapter.mObservable.notifyChanged();
                     for (EffectClass.EffectInfo eft : response.body().data)
                         effectIds.append(eft.id).append(",");

                     pageLimit = response.body().pagLimit;
                     // A full page is assumed when the count is a non-zero whole multiple of the
                     // limit. With pageLimit 20, 40 items set hasMorePages, while 35 or 0 clear it.
                     hasMorePages = (response.body().data.size() > 0 && response.body().data.size() % pageLimit == 0);
                     loading = false;
                     searching = false;
                }
                // Hides the progress bar on both the success path and the no-result path.
                setLoadingVisible(SearchActivity.this, false);
            }

            @Override
            public void onFailure(retrofit2.Call<EffectClass> call, Throwable t) {
                Log.e(logTag,"fail ---"+Log.getStackTraceString(t));
                setLoadingVisible(SearchActivity.this, false);
                // A network failure clears loading so refresh works again, but it shows no
                // no-result view.
                loading = false;
            }
        });
    }

    /**
     * Checks elapsed time before the flags. For example, with adDuration 30000, a last ad 20000 ms
     * ago does nothing; 31000 ms ago, when not paused and nothing is requested, it sets
     * adRequested and calls loadInterstitialAd.
     */
    public TimerTask searchPollTask = new TimerTask() {
        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            long lastAdRequestedTime = AdPreferences.getLastAdTime(activity);
            if ((currentTime - lastAdRequestedTime) >= AdConfig.adDuration) {
                if (paused || adRequested)
                    return;

                adRequested = true;
                Log.i("AdRequest>>>", "Sent");
                loadInterstitialAd();
            }
        }
    };

    /**
     * Checks the elapsed time again, then posts SearchAdLoader to the UI thread because this is
     * called from the timer thread.
     */
    private void loadInterstitialAd() {
        long currentTime = System.currentTimeMillis();
        long lastAdDisplayedTime = AdPreferences.getLastAdTime(this);
        if ((currentTime - lastAdDisplayedTime) >= AdConfig.adDuration) {
            Log.i("AdZone>>>", "Inter Ad requested");
            runOnUiThread(new SearchAdLoader(this));
        }
    }

    /**
     * Tries the priority network's interstitial first, then the other one. Showing an ad returns
     * early and leaves pendingAction set. If adDuration hasn't passed or neither ad is loaded,
     * openNextScreen carries out the action at once.
     */
    public final void showInterstitial() {
        Log.d("tag", "show interstitial >>>");
        long currentTime = System.currentTimeMillis();
        long lastAdDisplayedTime = AdPreferences.getLastAdTime(this);

        if ((currentTime - lastAdDisplayedTime) >= AdConfig.adDuration) {
            if (AdConfig.isFacebookPriority) {
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                    adRequested = false;
                    return;
                } else {
                    Log.i("AdZone>>>", "Ad not loaded");
                    if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                        admobInterstitial.show();
                        adRequested = false;
                        return;
                    }
                }
            } else {
                if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                    adRequested = false;
                    return;
                } else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                    adRequested = false;
                    return;
                }
            }
        }
        openNextScreen();
    }

    @Override
    public void onVideoSelected(int position, EffectClass.EffectInfo item) {
        pendingAction = "PlayVideo";
        selectedIndex = position;
        showInterstitial();
    }

    @Override
    public void onBackPressed() {
         pendingAction = "OnBack";
        showInterstitial();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onDestroy() {
        // refreshTimer is still null if the remote config fetch never succeeded, hence the check;
        // cancelling stops the polling after the activity is gone.
        super.onDestroy();
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    /**
     * Clears pendingAction before acting, so a second call does nothing. "PlayVideo" is matched
     * exactly and "OnBack" ignores case; any other value does nothing.
     */
    public final void openNextScreen() {
        Log.d("tag", "if go to next screen>>>");

        if ("PlayVideo".equals(pendingAction)) {
            Log.d("tag", "if go to next screen>>>");
            pendingAction = "";
            Intent intent = new Intent(activity, VideoPlayActivity.class);
            // selectedIndex must still be a valid index into effects, which a refresh empties and
            // refills.
            EffectClass.EffectInfo effectInfo = effects.get(selectedIndex);
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing VideoPlayActivity in the task, closing
            // any activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("VideoEffect", effectInfo);
            startActivity(intent);

        } else if ("OnBack".equalsIgnoreCase(pendingAction)) {
            Log.d("tag", "else go to next screen>>>");
            pendingAction = "";
            finish();
        }
    }
}
