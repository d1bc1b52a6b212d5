/*
 * Shows a rendered video in an ExoPlayer view and lets the user share it through a chooser, hand
 * it to a given app package, open a square-crop screen for portrait videos, delete it (the delete
 * button is visible only in folder mode) or go back to the home screen. onCreate picks the video
 * path from one of three intent extras, builds the player and media source, then fetches Firebase
 * Remote Config. Only after a fetch whose task passes k() does it set the ad priority and
 * interval, load the banners and start a 500 ms timer that may request an interstitial. Back and
 * the confirmed home action record a pendingAction string, and showInterstitialAd either shows a
 * loaded interstitial or runs that action at once through handlePendingAction. The static AdConfig
 * values and the last-ad time in AdPreferences gate the timer and the back/home interstitials.
 */
package com.ai.videoeffects.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.ai.videoeffects.MyApplication;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.vidstar.videoeffects.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import app.util.AppUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.callbacks.ShareActivityPlayerListener;
import app.ui.callbacks.ShowInterstitialRunnable;
import app.databinding.bindings.ActivityShareVideoBinding;
import app.ads.AdPreferences;
import app.video.effects.utils.AdConfig;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class ShareVideoActivity extends AppCompatActivity {

    public ActivityShareVideoBinding binding;
    public FirebaseAnalytics analytics;
    public Activity activity;
    public String videoPath;
    public PlayerView playerView;
    public ExoPlayer player;
    public DataSource.Factory dataSourceFactory;
    /**
     * Target path handed to the square-crop screen as instaPath. onCreate builds it under the
     * saved directory with a millisecond timestamp, so each instance gets a new name such as
     * Insta_1700000000000.mp4.
     */
    public String savedVideoPath;
    /**
     * Filled from the intent extras "folder" and "share_video". Share mode decides the video path
     * first when both are set, but folder mode alone decides whether the delete button shows and
     * whether the analytics bundle is built.
     */
    public Boolean isFolderMode = false, isShareMode = false;
    /**
     * Within this class, adMobInterstitial and fbInterstitial are read only by showInterstitialAd,
     * while the share pair is created by loadInterstitialAds and shown by onActivityResult.
     */
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial, adMobShareInterstitial;
    public InterstitialAd fbInterstitial, fbShareInterstitial;

    /**
     * Both flags are volatile because the Timer thread reads them while the main thread writes
     * them. isPaused follows onPause and onResume. isAdShowing is set by the timer task and
     * cleared after showInterstitialAd shows an ad.
     */
    public volatile boolean isPaused = false;
    public volatile boolean isAdShowing = false;
    public AdView bannerAdView;
    /**
     * Banner fallback state. isAdmobBannerPending records that the preferred banner failed before
     * the fallback had loaded, so the fallback's own load callback displays it later. In the
     * AdMob-first branch, isAdmobBannerLoaded is set by the Facebook banner's load callback, so
     * there it tracks the fallback banner.
     */
    public boolean isAdmobBannerLoaded = false;
    public boolean isAdmobBannerPending = false;
    public FirebaseRemoteConfig remoteConfig;
    public Timer adTimer;
    /**
     * Holds "" (nothing pending), "onBack" or "HomeButton". handlePendingAction consumes the value
     * and resets it.
     */
    public String pendingAction = "";

    /**
     * Matched in onActivityResult so that only a return from the share chooser tries to show a
     * share interstitial.
     */
    public int shareRequestCode = 100;

    /**
     * Runs on the Timer's background thread every 500 ms once onCreate schedules it. A request
     * fires only when adDuration ms have passed since the stored last-ad time and the activity is
     * neither paused nor already handling an ad. For example, with adDuration 60000 and the last
     * ad at t=0, the first tick at or after t=60000 requests one.
     */
    public TimerTask adCheckTask = new TimerTask() {
        @Override
        public void run() {

            long lastAdTime = AdPreferences.getLastAdTime(ShareVideoActivity.this.activity);
            long nowTime = System.currentTimeMillis();
            if (nowTime - lastAdTime >= AdConfig.adDuration) {

                if (!isPaused && !isAdShowing) {
                    // The flag is set before posting so the following ticks, 500 ms apart, don't
                    // queue a second runnable while this one is still pending.
                    isAdShowing = true;
                    long lastRequestTime = AdPreferences.getLastAdTime(ShareVideoActivity.this);
                    if (System.currentTimeMillis() - lastRequestTime >= AdConfig.adDuration) {
                        Log.i("AdZone>>>", "Inter Ad requested");
                        // Posted to the UI thread because this task runs on the Timer thread, not
                        // the main thread.
                        runOnUiThread(new ShowInterstitialRunnable(ShareVideoActivity.this));
                    }
                }
            }
        }
    };

    public String logTag = "ShareVideoActivity>>>";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_video);
        activity = this;
        analytics=FirebaseAnalytics.getInstance(this);
        dataSourceFactory = MyApplication.instance.createDataSourceFactory(true);
        // The folder is created if missing so that savedVideoPath points into an existing
        // directory.
        File folder = new File(Environment.getExternalStorageDirectory().toString()
                + File.separator + activity.getResources().getString(R.string.saved_directory) + File.separator);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        savedVideoPath = folder.getAbsolutePath() + File.separator + "Insta_" + System.currentTimeMillis() + ".mp4";
        isFolderMode = getIntent().getBooleanExtra("folder", false);
        String videoName = getIntent().getStringExtra("VideoName");
        isShareMode = getIntent().getBooleanExtra("share_video", false);
        // Both default to 100. Without these extras, width < height is false, so the Instagram
        // button shares directly instead of opening the square screen.
        int width = getIntent().getIntExtra("width", 100);
        int height = getIntent().getIntExtra("height", 100);
        // Only one extra supplies the path, tried in order: effect_video_url_share in share mode,
        // filepath in folder mode, otherwise createdVideoPath.
        if (isShareMode) {
            videoPath = getIntent().getStringExtra("effect_video_url_share");
            Log.i("tag", "effect_videoUrl url_share---" + videoPath);

        } else if (isFolderMode) {
            videoPath = getIntent().getStringExtra("filepath");
            Log.i("tag", "effect_videoUrl filepath---" + videoPath);
        } else {
            videoPath = getIntent().getStringExtra("createdVideoPath");

            Log.i("tag", "effect_videoUrl---" + videoPath);

        }
        playerView = binding.playerView;


        // Outside folder mode, the video name goes into a bundle under video_name, passed with
        // created_and_saved_video, and the delete button is hidden.
        if (!isFolderMode) {
            Bundle bundle=new Bundle();
            bundle.putString("video_name",videoName);
            analytics.a.e(null,"created_and_saved_video",bundle,false,true,null);
            binding.deleteButton.setVisibility(View.GONE);
        } else {
            binding.deleteButton.setVisibility(View.VISIBLE);
        }
        binding.backButton.setOnClickListener(view -> onBackPressed());
        binding.whatsappButton.setOnClickListener(view -> {
            shareVideo("com.whatsapp");
        });
        binding.facebookButton.setOnClickListener(view -> {
            shareVideo("com.facebook.katana");
        });
        binding.instagramButton.setOnClickListener(view -> {
            try {
                // A portrait video (width < height) goes to InstaSquareActivity with its
                // rounded-up duration. A landscape or square video is sent straight to the
                // package.
                if (width < height) {
                    Intent intent = new Intent(activity, InstaSquareActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("instaPath", savedVideoPath);
                    intent.putExtra("VideoPath", videoPath);
                    int videoDuration;
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    Uri videoFileUri = Uri.fromFile(new File(videoPath));
                    mediaMetadataRetriever.setDataSource(activity, videoFileUri);
                    String dur = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // The metadata duration is in milliseconds and is rounded up to whole seconds,
                    // e.g. "12750" gives 13, so the square's -t cut keeps the whole video. A
                    // missing duration makes parseLong throw.
                    videoDuration = (int) ((Long.parseLong(dur) + 999) / 1000);
                    mediaMetadataRetriever.release();
                    intent.putExtra("videoDuration", videoDuration);
                    intent.putExtra("Width", width);
                    intent.putExtra("Height", height);
                    startActivity(intent);
                } else {
                    shareVideo("com.instagram.android");
                }
            } catch (Throwable e) {
                throw rethrow(e);
            }
        });

        // An empty package name makes shareVideo skip setPackage, so the general chooser lists
        // every matching app.
        binding.shareButton.setOnClickListener(view -> shareVideo(""));

        binding.homeButton.setOnClickListener(this::confirmHome);
        binding.deleteButton.setOnClickListener(this::confirmDelete);
        binding.playerOverlay.setOnClickListener(view -> {
            if (player != null) {
                setControlsVisible(!player.o0());
            }
        });

        // The player is built only once. Each assertGreaterOrEqual call checks that its first
        // value is at least its second, and the values mirror those passed to DefaultLoadControl
        // below. If you change a buffer size there, keep minBufferMs at least equal to both
        // playback buffers and maxBufferMs at least equal to minBufferMs, or these checks fail.
        if (player == null) {
            AppUtils.checkState(true);
            DefaultLoadControl.assertGreaterOrEqual(5000, 0, "bufferForPlaybackMs", "0");
            DefaultLoadControl.assertGreaterOrEqual(5000, 0, "bufferForPlaybackAfterRebufferMs", "0");
            DefaultLoadControl.assertGreaterOrEqual(5000, 5000, "minBufferMs", "bufferForPlaybackMs");
            DefaultLoadControl.assertGreaterOrEqual(5000, 5000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
            DefaultLoadControl.assertGreaterOrEqual(150000, 5000, "maxBufferMs", "minBufferMs");
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(activity);
            renderersFactory.b = 2;

            DefaultTrackSelector trackSelector = new DefaultTrackSelector(activity);

            new DefaultLoadControl();
            DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(activity);
            // The player is bound to this looper. The main looper is the fallback when the calling
            // thread has none.
            Looper looper = Looper.myLooper();
            if (looper == null) {
                looper = Looper.getMainLooper();
            }
            AnalyticsCollector analyticsCollector = new AnalyticsCollector(Clock.DEFAULT);
            Clock clock = Clock.DEFAULT;

            AppUtils.checkState(true);

            // trimOnReset is true and allocations come in 65536-byte segments.
            DefaultAllocator allocator = new DefaultAllocator(true, 65536);
            // Uses the same 5000 ms and 150000 ms figures that the assertions above validate.
            DefaultLoadControl loadControl = new DefaultLoadControl(allocator, 5000, 5000, 150000, 5000, 5000, -1, true, 0, false);
            AppUtils.checkState(true);
            AppUtils.checkState(true);
            player = new SimpleExoPlayer(activity, renderersFactory, trackSelector,
                    loadControl, DrmSessionManager.DUMMY, bandwidthMeter, analyticsCollector,

                    clock, looper);
            playerView.setPlayer(player);
            // The built-in controller is turned off. Playback is driven by the overlay tap and the
            // playIcon through setControlsVisible.
            playerView.setUseController(false);
            player.x0(new ShareActivityPlayerListener(this));

        }
        // This is the MediaSource representing the media to be played.

        Uri videoUri = Uri.parse(videoPath);
        DataSource.Factory dataSourceFactory = this.dataSourceFactory;
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        DrmSessionManager<ExoMediaCrypto> drmSessionManager = DrmSessionManager.DUMMY;
        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();

        // The custom cache key and the tag are null. 1048576 is the 1 MiB interval at which the
        // source checks whether to keep loading.
        ProgressiveMediaSource videoSource =
                new ProgressiveMediaSource(
                        videoUri, dataSourceFactory, extractorsFactory,
                        drmSessionManager, loadErrorHandlingPolicy,
                        null, 1048576, null);

        player.prepare(videoSource);

        // Called after prepare, so the play icon is hidden as the video starts.
        setControlsVisible(true);

        //Fetch config
        remoteConfig = FirebaseRemoteConfig.getInstance();
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings configSettings = h.b.a.a.a.K();
        h.b.a.a.a.D(remoteConfig, configSettings, remoteConfig.c_3);
        remoteConfig.f(R.xml.remote_config_defaults);
        // Because the listener is bound to the activity, it is dropped once the activity stops.
        // When the task does not pass k(), no ad setup happens, so there are no banners and no
        // timer.
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, task -> {
            if (task.k()) {
                // Any ad_priority value other than "facebook" (case-insensitive) makes AdMob the
                // first choice. ad_duration_video_effect is compared with currentTimeMillis
                // differences, so it is in milliseconds. Both values go into static AdConfig
                // fields shared with other screens.
                boolean facebookPriority = remoteConfig.getString("ad_priority").equalsIgnoreCase("facebook");
                AdConfig.isFacebookPriority = facebookPriority;
                AdConfig.adDuration = remoteConfig.getLong("ad_duration_video_effect");

                //Prepare ads
                loadBannerAd();

                //Create the event check timer
                adTimer = new Timer("MainActivity");
                // Started only after adDuration holds the fetched value. The first run comes 500
                // ms after scheduling.
                adTimer.schedule(adCheckTask, 500, 500);

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs while player is still set, and the field is cleared after player.a(). After that,
        // setControlsVisible and the overlay tap do nothing.
        setControlsVisible(false);
        if (player != null) {
            player.a();
            player = null;
        }
        if (adTimer != null) {
            // Cancelling stops the background task from posting ad requests to a destroyed
            // activity.
            adTimer.cancel();
        }
    }

    /**
     * setControlsVisible(false) runs before the dialog opens, and the "no" choice passes true back
     * to it. "Yes" deletes the file at videoPath, shows a toast, returns to FolderActivity with
     * CLEAR_TOP and finishes this activity.
     */
    public void confirmDelete(View view) {
        setControlsVisible(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertController.b params = builder.a;
        params.f = "Delete Video";
        params.h = "Are you sure to delete your video?";
        builder.c(android.R.string.yes, (dialog, which) -> {
            Intent intent = new Intent(ShareVideoActivity.this, FolderActivity.class);
            File file = new File(videoPath);
            file.delete();
            Toast.makeText(ShareVideoActivity.this, "Video Deleted", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        });
        builder.b(android.R.string.no, (dialog, which) -> {
            setControlsVisible(true);
            dialog.cancel();
        });
        builder.d();
    }

    /**
     * "Yes" only records HomeButton. showInterstitialAd then decides whether an ad shows first or
     * MainActivity opens at once.
     */
    public void confirmHome(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertController.b params = builder.a;
        params.f = "Home Screen";
        params.h = "Want to go home screen?";
        builder.c(android.R.string.yes, (dialog, which) -> {
            pendingAction = "HomeButton";
            showInterstitialAd();
        });
        builder.b(android.R.string.no, (dialog, which) -> dialog.cancel());
        builder.d();
    }

    /**
     * Each branch resets pendingAction before acting, so a second call does nothing. The home
     * branch opens MainActivity with CLEAR_TOP but does not call finish here.
     */
    public final void handlePendingAction() {
        if (pendingAction.equals("onBack")) {
            pendingAction = "";
            activity.finish();
        } else if (pendingAction.equals("HomeButton")) {
            pendingAction = "";
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Does nothing while player is null, for example after onDestroy. show is passed to player.h0,
     * and the play icon is hidden for true and shown for false.
     */
    public final void setControlsVisible(boolean show) {
        if (player == null)
            return;
        if (show) {
            player.h0(true);
            binding.playIcon.setVisibility(View.GONE);
        } else {
            player.h0(false);
            binding.playIcon.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Creates both banners and starts loading both. AdConfig.isFacebookPriority decides which one
     * is shown first and which one serves as the fallback. The two listener sets share
     * isAdmobBannerLoaded and isAdmobBannerPending to cover either order of load and failure.
     */
    public final void loadBannerAd() {
        //Setting up Facebook Banner
        bannerAdView = new AdView(activity, getString(R.string.banner_video_share_fb), AdSize.BANNER_HEIGHT_50);
        AdView.AdViewLoadConfigBuilder adConfigBuilder = bannerAdView.buildLoadAdConfig();

        //Setting up Admob Banner
        AdRequest adRequest = new AdRequest.Builder().build();
        // The AdMob request is passed to the banner view here, before its listener is set below.
        binding.adMobBanner.a(adRequest);

        if (AdConfig.isFacebookPriority) {
            adConfigBuilder.withAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    Log.i(logTag, "Ads FB ad loaded and showed");

                    //First remove older banner ad if added
                    binding.bannerContainer.removeAllViews();
                    //Add fb ad banner as child
                    binding.bannerContainer.addView(bannerAdView);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    Log.e(logTag, "Ads FBBanner: " + adError.getErrorMessage());

                    //Show Admob banner
                    binding.bannerContainer.removeAllViews();
                    // If the AdMob banner loaded earlier, it is shown now. Otherwise the pending
                    // flag lets its F callback show it once it loads.
                    if (isAdmobBannerLoaded) {
                        binding.adMobBanner.setVisibility(View.VISIBLE);
                    } else {
                        isAdmobBannerPending = true;
                        Log.e(logTag, "Ads Admob Banner: not loaded!");
                    }
                }
            });
            binding.adMobBanner.setAdListener(new AdListener() {
                @Override
                public void F() {
                    isAdmobBannerLoaded = true;
                    Log.i(logTag, "Ads Admob banner loaded");

                    //Show banner pending
                    if (isAdmobBannerPending) {
                        binding.adMobBanner.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            adConfigBuilder.withAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    isAdmobBannerLoaded = true;
                    Log.i(logTag, "Ads FB banner loaded");

                    //Show banner pending
                    if (isAdmobBannerPending) {
                        //First remove older banner ad if added
                        binding.bannerContainer.removeAllViews();
                        //Add fb ad banner as child
                        binding.bannerContainer.addView(bannerAdView);
                    }
                }
            });
            binding.adMobBanner.setAdListener(new AdListener() {
                @Override
                public void F() {
                    Log.i(logTag, "Ads Admob banner ad loaded and showed");
                    binding.adMobBanner.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    //First hide Admob banner
                    binding.adMobBanner.setVisibility(View.GONE);
                    Log.e(logTag, "Ads Admob banner: " + loadAdError.b);

                    //Show Fb banner
                    if (isAdmobBannerLoaded) {
                        //First remove older banner ad if added
                        binding.bannerContainer.removeAllViews();
                        //Add fb ad banner as child
                        binding.bannerContainer.addView(bannerAdView);
                    } else {
                        isAdmobBannerPending = true;
                    }
                }
            });
        }
        // The Facebook banner starts loading last, after its listener has been placed in the
        // config.
        bannerAdView.loadAd(adConfigBuilder.build());
    }

    /**
     * When adDuration ms have passed since the last ad, the preferred network's loaded
     * interstitial is shown, then the other network's. After showing one, the method clears
     * isAdShowing and returns, leaving pendingAction set. If too little time has passed or neither
     * ad is loaded, the pending action runs at once. For example, with adDuration 30000 and the
     * last ad 10 s ago, back finishes the activity immediately.
     */
    public final void showInterstitialAd() {
        long lastShowTime = AdPreferences.getLastAdTime(this);
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastShowTime >= AdConfig.adDuration) {

            if (AdConfig.isFacebookPriority) {
                if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                    fbInterstitial.show();
                    isAdShowing = false;
                    return;
                } else if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                    isAdShowing = false;
                    return;
                }
            } else {
                if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                    isAdShowing = false;
                    return;
                } else if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                    fbInterstitial.show();
                    isAdShowing = false;
                    return;
                }
            }
        }
        handlePendingAction();
    }


    /**
     * Called after each share chooser launch. It builds new share interstitials each time,
     * replacing earlier ones, with ad unit ids taken from string resources.
     */
    public final void loadInterstitialAds() {
        fbShareInterstitial = new InterstitialAd(activity, getString(R.string.inter_share_video_fb));
        fbShareInterstitial.loadAd();
        adMobShareInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
        adMobShareInterstitial.setAdUnitId(getString(R.string.inter_share_video_gl));
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobShareInterstitial.loadAd(adRequest);

    }

    /**
     * The FileProvider authority is the app package plus ".provider" and must match the provider
     * declared in the manifest. getUriForFile throws if the file lies outside that provider's
     * configured paths. An installed package gets a targeted send, and any other name gets the
     * general chooser. Both paths use shareRequestCode so that onActivityResult can follow with a
     * share interstitial.
     */
    public void shareVideo(String packagename) {
        File videoFile = new File(videoPath);
        Uri videoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", videoFile);
        PackageManager pm = this.getPackageManager();
        Intent sendIntent;
        if (pm.getLaunchIntentForPackage(packagename) != null) {
            try {
                sendIntent = new Intent(Intent.ACTION_SEND);
                if (!packagename.isEmpty())

                    sendIntent.setPackage(packagename);
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
                // The extra text is the SHARE_TEXT string with the app's package name added
                // directly after it.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.SHARE_TEXT) + getApplication().getPackageName());
                sendIntent.setType("video/*");
                startActivityForResult(Intent.createChooser(sendIntent, "Share video"), shareRequestCode);
                loadInterstitialAds();
            } catch (Exception e) {
                Log.e("tag", "" + e);

            }
        } else {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.SHARE_TEXT) + getApplication().getPackageName());
            shareIntent.setType("video/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
            startActivityForResult(Intent.createChooser(shareIntent, "Share video"), shareRequestCode);
            loadInterstitialAds();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancelled share, leads to a share-interstitial attempt. It
        // uses the same network priority as the banners, without the adDuration check.
        if (requestCode == shareRequestCode) {
            if (AdConfig.isFacebookPriority) {
                if (fbShareInterstitial != null && fbShareInterstitial.isAdLoaded()) {
                    fbShareInterstitial.show();
                } else if (adMobShareInterstitial != null && adMobShareInterstitial.isLoaded()) {
                    adMobShareInterstitial.show();
                }
            } else {
                if (adMobShareInterstitial != null && adMobShareInterstitial.isLoaded()) {
                    adMobShareInterstitial.show();
                } else if (fbShareInterstitial != null && fbShareInterstitial.isAdLoaded()) {
                    fbShareInterstitial.show();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called. The activity finishes only through handlePendingAction's finish()
        // once showInterstitialAd reaches it.
        pendingAction = "onBack";
        showInterstitialAd();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, the timer task requests no interstitials.
        isPaused = true;
        setControlsVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only isPaused is cleared. Because setControlsVisible is not called here, the play icon
        // stays visible until the overlay is tapped.
        isPaused = false;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the caller needs no throws
        // clause. The cast is unchecked and erased, so the original throwable propagates
        // unchanged.
        throw (T) thrown;
    }

}
