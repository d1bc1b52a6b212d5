/*
 * Shows one category's effects in a paged grid and holds back leaving the screen until an
 * interstitial has had its chance. onCreate() requests the first page with a
 * VideosByCateResponseCallback that receives this activity, and it registers a scroll listener
 * that also gets it. Both can therefore reach the public list and flags. After Firebase Remote
 * Config completes, the ad settings go into AdConfig, the banners load and a timer starts. The
 * timer asks for interstitials every 500 ms while the screen is in front. A click or back press
 * stores the pending action and then goes through showInterstitial().
 */
package com.ai.videoeffects.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.databinding.DataBindingUtil;

import com.ai.videoeffects.model.EffectClass;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.vidstar.videoeffects.R;

import app.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;

import app.adapters.EffectAdapter;
import app.ads.AdPreferences;
import app.databinding.bindings.ActivityVideosByCategoryBinding;
import app.network.ApiService;
import app.ui.callbacks.VideosByCateAdLoader;
import app.ui.callbacks.VideosByCateResponseCallback;
import app.ui.callbacks.VideosByCateScrollListener;
import app.video.effects.utils.AdConfig;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Effects of one category ("CateID", titled with "CateName") in a two-column grid, paged as the
 * grid scrolls, with item clicks and back presses routed through the interstitial gate as on the
 * search screen.
 */
public class VideosByCateActivity extends AppCompatActivity implements EffectAdapter.EffectClickListener {

    public Activity activity;
    public ActivityVideosByCategoryBinding binding;
    public String category;
    public EffectAdapter adapter;
    public String logTag = "VideosByCateActivity>>>";
    public ArrayList<EffectClass.EffectInfo> videoList = new ArrayList<>();
    /**
     * Replaced by an empty builder on every pull-to-refresh, together with videoList and
     * hasMorePages, so a reload starts from nothing.
     */
    public StringBuilder effectIds = new StringBuilder();
    public int pageLimit = 20;
    public boolean hasMorePages = false;
    public boolean loading = false;
    public boolean loadingMore = false;
    public boolean paused = false;
    /**
     * Set by adPollTask before it queues a VideosByCateAdLoader and cleared whenever
     * showInterstitial() shows an ad. This allows only one load request between shows.
     */
    public boolean adRequested = false;
    /**
     * Holds "PlayVideo", "OnBack" or empty. openNextScreen() acts on it and then clears it.
     */
    public String pendingAction = "";
    /**
     * Index into videoList that openNextScreen() reads when the pending action is "PlayVideo".
     */
    public int selectedIndex = 0;
    public Timer refreshTimer;
    public FirebaseRemoteConfig remoteConfig;
    public AdView facebookBanner;
    public InterstitialAd facebookInterstitial;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_videos_by_category);
        activity = this;
        category = getIntent().getStringExtra("CateID");
        binding.titleText.setText(getIntent().getStringExtra("CateName"));

        binding.backButton.setOnClickListener(v -> onBackPressed());
        binding.refreshLayout.setOnRefreshListener(() -> {
            // As on the search screen, the progress bar shows the reload and a swipe during a
            // load is ignored.
            binding.refreshLayout.setRefreshing(false);
            if (loading)
                return;
            // Empties the grid before the reload, so old rows are not on screen while the first
            // page is fetched again.
            videoList.clear();
            adapter.mObservable.notifyChanged();
            effectIds = new StringBuilder();
            hasMorePages = false;
            fetchFirstPage();
        });

        // Two vertical columns; rows of unequal height are packed staggered.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        adapter = new EffectAdapter(activity, this, videoList);
        binding.recyclerView.setLayoutManager(staggeredGridLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new VideosByCateScrollListener(this, staggeredGridLayoutManager));

        // The first page is requested before the config fetch, so the list does not wait for ad
        // settings.
        fetchFirstPage();

        remoteConfig = FirebaseRemoteConfig.getInstance();
        h.b.a.a.a.D(remoteConfig, h.b.a.a.a.K(), remoteConfig.c_3);
        remoteConfig.f(R.xml.remote_config_defaults);
        // The ad settings, banner and poll timer are set up only inside this listener's check. If
        // it fails, no banner loads, no timer runs, and showInterstitial() uses AdConfig's current
        // values.
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, task -> {
            if (task.k()) {
                AdPreferences.setPrimaryDomain(activity, remoteConfig.getString("primary_domain_name"));
                // AdConfig fields are static, so these values also drive other screens' ad gates,
                // such as InterstitialAds.
                AdConfig.adDuration = remoteConfig.getLong("ad_duration_video_effect");
                // Compared without regard to case: "Facebook" gives true, while "admob" or an
                // empty value gives false.
                AdConfig.isFacebookPriority = remoteConfig.getString("ad_priority").equalsIgnoreCase("facebook");
                loadBannerAd();
                refreshTimer = new Timer("VideosByCateActivity");
                // First run after 500 ms, then every 500 ms. The Timer thread is not the UI
                // thread, which is why adPollTask hands the ad load to runOnUiThread.
                refreshTimer.schedule(adPollTask, 500L, 500L);
            }
        });
    }

    /**
     * Requests page "0" of the category and sets loading, which this method never clears; while it
     * is set, a swipe refresh is ignored.
     */
    public final void fetchFirstPage() {
        loading = true;
        setLoadingVisible(this, true);
        AppUtils.apiClient(activity).create(ApiService.class).getCategoryEffects("0", category).enqueue(new VideosByCateResponseCallback(this));
    }

    public final void loadBannerAd() {
        facebookBanner = new AdView(activity, getString(R.string.banner_search_video_fb), AdSize.BANNER_HEIGHT_50);
        AdView.AdViewLoadConfigBuilder adViewLoadConfigBuilder = facebookBanner.buildLoadAdConfig();
        adViewLoadConfigBuilder.withAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                // Clearing the container first lets the same banner view be added again on a later
                // load without it having two parents.
                binding.bannerContainer.removeAllViews();
                binding.bannerContainer.addView(facebookBanner);
            }
        });
        facebookBanner.loadAd(adViewLoadConfigBuilder.build());
        binding.adView.setAdListener(new AdListener() {
            @Override
            public void F() {
                binding.adView.setVisibility(View.VISIBLE);
            }
        });
        binding.adView.a(new AdRequest.Builder().build());
    }

    public static void setLoadingVisible(VideosByCateActivity videosByCateActivity, boolean visible) {
        videosByCateActivity.binding.progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public TimerTask adPollTask = new TimerTask() {
        @Override
        public void run() {
            // Worked example: with adDuration 60000, the task does nothing for a minute after the
            // last ad. It then queues one load and stays quiet until adRequested is cleared.
            if ((System.currentTimeMillis() - AdPreferences.getLastAdTime(activity)) >= AdConfig.adDuration) {
                // paused is set in onPause(), so no ad is requested while the screen is in the
                // background.
                if (paused || adRequested)
                    return;
                adRequested = true;
                runOnUiThread(new VideosByCateAdLoader(VideosByCateActivity.this));
            }
        }
    };

    public final void showInterstitial() {
        // Choice order: Facebook when it has priority, then AdMob, then Facebook as a fallback.
        // For example, with priority off and both loaded, AdMob shows. When an ad shows,
        // openNextScreen() is not called here and pendingAction stays set.
        if ((System.currentTimeMillis() - AdPreferences.getLastAdTime(this)) >= AdConfig.adDuration) {
            if (AdConfig.isFacebookPriority && facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.show();
                // Clearing the flag lets adPollTask request a fresh ad once adDuration has passed
                // again.
                adRequested = false;
                return;
            }
            if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                admobInterstitial.show();
                adRequested = false;
                return;
            }
            if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                facebookInterstitial.show();
                adRequested = false;
                return;
            }
        }
        // Reached when the gap is too short or no ad is loaded, so the pending action runs at
        // once.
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
        super.onDestroy();
        // The timer exists only after a successful config fetch, hence the null check. Cancelling
        // stops its thread from polling after the screen is gone.
        if (refreshTimer != null)
            refreshTimer.cancel();
    }

    public final void openNextScreen() {
        if ("PlayVideo".equals(pendingAction)) {
            pendingAction = "";
            Intent intent = new Intent(activity, VideoPlayActivity.class);
            // Removes any activities stacked above an existing VideoPlayActivity in this task
            // rather than piling a new one on top of them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The effect travels as an Intent extra, so EffectInfo must be Parcelable or
            // Serializable for this overload to apply.
            intent.putExtra("VideoEffect", videoList.get(selectedIndex));
            startActivity(intent);
        } else if ("OnBack".equals(pendingAction)) {
            pendingAction = "";
            // Only "OnBack" finishes the screen; an empty pendingAction does nothing.
            finish();
        }
    }
}
