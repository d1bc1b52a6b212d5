/*
 * Plays an effect's preview video and lets the user save it, share it or go on to create a video
 * from it, while showing banner, native and interstitial ads. The effect comes from intent extras,
 * and the preview streams from its videoUrl through a player cache. Remote config decides which ad
 * network goes first and how long to wait between interstitials. Save and share need a storage
 * permission and a local copy: effects not from a collection arrive as an archive that
 * ExtractEffectTask unzips before output_video.mp4 is copied out, while collection effects
 * download straight to videoFile. Permission results, downloads, extraction and interstitials all
 * finish later, so the requested step is kept in pendingAction and each of those callbacks reads
 * it to decide what runs next.
 */
package com.ai.videoeffects.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.ai.videoeffects.MyApplication;
import com.ai.videoeffects.model.EffectClass;
import com.ai.videoeffects.model.ModelCommandImages;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.vidstar.videoeffects.R;

import app.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.callbacks.ShowInterstitialTask;
import app.ui.callbacks.PlayerEventListener;
import app.databinding.bindings.DialogCreatingVideoBinding;
import app.databinding.bindings.ActivityVideoPlayBinding;
import app.video.effects.utils.EffectDownloader;
import app.ads.AdPreferences;
import app.video.effects.utils.AdConfig;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import h.g.b.c.d.q.f_2;
import h.g.b.c.g.a.gl2;
import h.g.b.c.g.a.hk2;
import h.g.b.c.g.a.j5;
import h.g.b.c.g.a.jb;
import h.g.b.c.g.a.jl2;
import h.g.b.c.g.a.o2;
import h.g.b.c.g.a.rl2;
import h.g.b.c.g.a.z4;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoNotificationActivity extends AppCompatActivity {
    public ActivityVideoPlayBinding binding;

    public ExoPlayer player;
    /**
     * Splits assetName on dots; only its first token is used, as effectFolderName.
     */
    public StringTokenizer assetTokenizer;

    public NativeAd nativeAdFb;
    public AdView fbBannerAd;
    /**
     * fbInterstitial and googleInterstitial are read by showInterstitialThenNext; the two Share
     * fields are created anew in each shareVideo call and shown from onActivityResult.
     */
    public InterstitialAd fbInterstitial;
    public InterstitialAd fbInterstitialShare;
    public com.google.android.gms.ads.InterstitialAd googleInterstitial;
    public com.google.android.gms.ads.InterstitialAd googleInterstitialShare;
    public UnifiedNativeAd nativeAdGoogle;
    public Activity hostActivity;

    public PlayerView playerView;
    /**
     * Whether this file exists is what marks the effect as saved, both in the button state and in
     * handleSaveOrShare and saveVideo.
     */
    public File videoFile;
    /**
     * effectFolder and effectFile are set only for effects not from a collection: the folder the
     * archive unpacks into and the downloaded archive itself, both under getFilesDir().
     */
    public File effectFolder;
    public File effectFile;
    public String assetName;
    public boolean isDownloading = false;
    public DataSource.Factory dataSourceFactory;
    public Dialog loadingDialog;
    public com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    public String logTag = "VideoNotificationActivity>>>";
    public String effectName;
    public String effectFolderName;
    public EffectClass.EffectInfo effectData;
    public boolean isFromCollection;
    /**
     * Written on the UI thread in onPause and onResume and read by adTimerTask on the Timer
     * thread, so no interstitial is requested while the activity is paused.
     */
    public volatile boolean isPaused = false;
    /**
     * The step to resume after an asynchronous wait; the code compares it with "SaveVideo",
     * "Share", "Insta", "WhatsApp", "CreateVideo" and "OnBack", and the empty string means nothing
     * is pending.
     */
    public String pendingAction = "";
    public boolean isDownloadRunning;
    /**
     * Set by adTimerTask when it posts an interstitial request and cleared by
     * showInterstitialThenNext once one is shown, so the 500 ms timer posts one request at a time.
     */
    public volatile boolean adShown = false;
    public Timer timer;
    /**
     * In loadBannerAd, fbBannerFailed records that the preferred banner failed, and fbBannerLoaded
     * records that the fallback banner has loaded. When Facebook has priority, the fallback is the
     * Google banner and the Google listener sets this flag; otherwise the Facebook listener sets
     * it.
     */
    public boolean fbBannerLoaded = false;
    /**
     * Set by the AdListener built in loadGoogleNativeAd and checked by the download dialog's
     * dismiss listener before the native ad is replaced.
     */
    public boolean googleNativeLoaded = false;
    public boolean fbBannerFailed = false;
    /**
     * Point into the dialog built by downloadEffect; videoDownloadListener.onProgress writes to
     * them.
     */
    public ProgressBar progressBar;
    public TextView progressText;
    /**
     * Path of the effect's system_log.json inside its folder; it stays empty for collection
     * effects, which have no create step.
     */
    public String jsonPath = "";
    /**
     * Image slot sizes parsed from the JSON in onJsonReady and handed to GalleryAlbumActivity as a
     * Gson string.
     */
    public ArrayList<ModelCommandImages> imageList = new ArrayList<>();

    // Requests an interstitial once the configured interval since the last shown ad has passed
    public TimerTask adTimerTask = new TimerTask() {
        @Override
        public void run() {
            // Runs every 500 ms on the Timer thread once remote config has been applied. With
            // adDuration 30000, a last ad at 100000 and now at 131000, 31000 >= 30000 passes. The
            // stored time is read again just before posting. Showing the ad has to happen on the
            // UI thread, hence runOnUiThread.
            long last_ad_shown = AdPreferences.getLastAdTime(hostActivity);
            long now = System.currentTimeMillis();

            if (((now - last_ad_shown) >= AdConfig.adDuration)) {
                if (!isPaused && !adShown) {
                    adShown = true;
                    long lastAdTime = AdPreferences.getLastAdTime(VideoNotificationActivity.this);
                    if (System.currentTimeMillis() - lastAdTime >= AdConfig.adDuration) {
                        Log.i("AdZone>>>", "Inter Ad requested");
                        runOnUiThread(new ShowInterstitialTask(VideoNotificationActivity.this));
                    }
                }
            }

        }
    };

    /**
     * Reads the effect, derives file paths, wires the buttons, builds and prepares the player and
     * starts playback, then fetches remote config; ads and the interstitial timer start only
     * inside that fetch callback.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_play);
        hostActivity = this;
        dataSourceFactory = MyApplication.instance.createDataSourceFactory(false);
        playerView = binding.main;
        isFromCollection = getIntent().getBooleanExtra("isFromCollection", false);
        // Taken from the "VideoEffect" extra or, when that is absent, from the "VideoEffect" entry
        // of the "video" bundle extra.
        effectData = (EffectClass.EffectInfo) getIntent().getSerializableExtra("VideoEffect");
        if (effectData == null) {
            Log.d(logTag, "if effectData is null");
            Bundle bundle = getIntent().getBundleExtra("video");
            effectData = (EffectClass.EffectInfo) bundle.getSerializable("VideoEffect");
        }
        effectName = effectData.name;
        Log.i(logTag, "effect_Name " + effectName);
        binding.txtVideoTitle.setText(effectName + "");
        videoFile = new File(AdConfig.getVideoPath(hostActivity, effectName));
        Log.d(logTag, "videoFile " + videoFile.getAbsolutePath());
        if (!isFromCollection) {
            assetName = effectData.fileName;
            Log.d(logTag, "effect_assetName---" + assetName);
            // The folder name is the text before the first dot of fileName: for "glow.zip",
            // effectFolderName is "glow", jsonPath ends in "/glow/system_log.json" and effectFile
            // is "glow.zip" directly in getFilesDir().
            assetTokenizer = new StringTokenizer(assetName, ".");
            effectFolderName = assetTokenizer.nextToken();
            jsonPath = hostActivity.getFilesDir().getAbsolutePath() + "/" + effectFolderName + "/system_log.json";
            effectFolder = new File(getFilesDir().getAbsolutePath() + File.separator + effectFolderName + File.separator);
            effectFile = new File(getFilesDir().getAbsolutePath() + File.separator + assetName);
            // Makes sure the folder that jsonPath points into exists before any download targets
            // it.
            if (!effectFolder.exists()) {
                effectFolder.mkdirs();
            }
        } else {
            // Collection effects have no create step, so the create button group is hidden and
            // jsonPath stays empty.
            binding.progressCreateGroup.setVisibility(View.GONE);
            binding.txtCreate.setVisibility(View.GONE);
        }
        // A file already at videoFile means an earlier save, so the save button starts in its
        // saved state.
        if (videoFile.exists()) {
            binding.imgSave.setImageResource(R.drawable.ic_done);
            binding.txtSave.setText("Saved");
        }
        binding.backButton.setOnClickListener(view -> onBackPressed());
        binding.btnSave.setOnClickListener(v -> {
            pendingAction = "SaveVideo";
            Log.i(logTag, "SaveVideo clicked---" + pendingAction);
            // Request code 1234 is not checked in onRequestPermissionsResult; that method tests
            // the permission again and replays pendingAction. Playback is paused while the system
            // dialog is up.
            if (AdConfig.hasPermission(hostActivity, AdConfig.storagePermission)) {
                handleSaveOrShare();
            } else {
                setPlayWhenReady(false);
                ActivityCompat.requestPermissions(hostActivity, AdConfig.storagePermission, 1234);
            }
        });
        binding.progressCreateGroup.setOnClickListener(v -> onCreateClicked());
        binding.btnShare.setOnClickListener(view -> {
            pendingAction = "Share";
            if (AdConfig.hasPermission(hostActivity, AdConfig.storagePermission)) {
                handleSaveOrShare();
            } else {
                setPlayWhenReady(false);
                ActivityCompat.requestPermissions(hostActivity, AdConfig.storagePermission, 1234);
            }
        });
        // Passes the negation of player.o0() to setPlayWhenReady, which also shows or hides the
        // play overlay.
        binding.btnPlayPause.setOnClickListener(v -> {
            if (player != null) {
                setPlayWhenReady(!player.o0());
            }
        });
        if (player == null) {
            // Buffer duration checks of the load control
            AppUtils.checkState(true);
            DefaultLoadControl.assertGreaterOrEqual(500, 0, "bufferForPlaybackMs", "0");
            DefaultLoadControl.assertGreaterOrEqual(5000, 0, "bufferForPlaybackAfterRebufferMs", "0");
            DefaultLoadControl.assertGreaterOrEqual(5000, 500, "minBufferMs", "bufferForPlaybackMs");
            DefaultLoadControl.assertGreaterOrEqual(5000, 5000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
            // Each check needs the first value to be at least the second, so the order 500 <= 5000
            // <= 150000 must hold for any tuned values or these assertions fail.
            DefaultLoadControl.assertGreaterOrEqual(150000, 5000, "maxBufferMs", "minBufferMs");
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(hostActivity);
            renderersFactory.b = 2;
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(hostActivity);
            new DefaultLoadControl();

            DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(hostActivity);

            // The player is tied to the calling thread's Looper and falls back to the main Looper
            // when there is none; onCreate runs on the main thread, so the main one is used here.
            Looper looper = Looper.myLooper();
            if (looper == null) {
                looper = Looper.getMainLooper();
            }
            AnalyticsCollector analyticsCollector = new AnalyticsCollector(Clock.DEFAULT);
            Clock clock = Clock.DEFAULT;
            AppUtils.checkState(
                    true);
            // Memory for buffering is handed out in 65536-byte segments.
            DefaultAllocator allocator = new DefaultAllocator(true, 65536);
            // The durations 5000, 5000, 150000, 500 and 5000 repeat the literals given to DefaultLoadControl.assertGreaterOrEqual
            // above; keep both sets equal when tuning.
            DefaultLoadControl loadControl = new DefaultLoadControl(allocator, 5000, 5000, 150000, 500, 5000, -1, true, 0, false);
            AppUtils.checkState(
                    true);
            AppUtils.checkState(
                    true);
            player = new SimpleExoPlayer(hostActivity, renderersFactory, trackSelector, loadControl, DrmSessionManager.DUMMY,
                    bandwidthMeter, analyticsCollector, clock, looper);


            // The built-in controls are off, so play and pause go only through btnPlayPause and
            // setPlayWhenReady.
            playerView.setPlayer(player);
            playerView.setUseController(false);
            player.x0(new PlayerEventListener(this));
        }
        // The preview streams effectData.videoUrl through a cache data source over
        // AppUtils.playerCache that wraps the application's data source factory, so bytes read
        // once can be served from that cache.
        player.prepare(new ProgressiveMediaSource(Uri.parse(effectData.videoUrl),
                new CacheDataSourceFactory(AppUtils.playerCache(hostActivity), dataSourceFactory),
                new DefaultExtractorsFactory(),
                DrmSessionManager.DUMMY,
                new DefaultLoadErrorHandlingPolicy(),
                null, 1048576, null));

        // Playback is requested straight after prepare; setPlayWhenReady(true) also hides the play
        // overlay.
        setPlayWhenReady(true);

        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        // Applies the remote config settings
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings configSettings = h.b.a.a.a.K();
        com.google.firebase.remoteconfig.FirebaseRemoteConfig config = this.remoteConfig;
        h.b.a.a.a.D(config, configSettings, config.c_3);
        remoteConfig.f(R.xml.remote_config_defaults);
        // Everything ad-related waits for this callback and runs only when task.k() holds.
        // Otherwise timer stays null, which onDestroy allows for.
        remoteConfig.fetchAndActivate().addOnCompleteListener(hostActivity, task -> {
            if (task.k()) {
                // Compared case-insensitively, so "Facebook" counts too; any other value puts
                // Google first.
                AdConfig.isFacebookPriority = remoteConfig.getString("ad_priority").equalsIgnoreCase("facebook");
                // Compared against differences of System.currentTimeMillis, so it is taken in
                // milliseconds.
                AdConfig.adDuration = (remoteConfig.getLong("ad_duration_video_effect"));
                loadBannerAd();
                timer = new Timer("MainActivity");
                // The first run comes after 500 ms, then one every 500 ms.
                timer.schedule(this.adTimerTask, 500, 500);
                loadFbNativeAd();
                loadGoogleNativeAd();
            }
        });
    }

    /**
     * Stops playback and drops the player, so later setPlayWhenReady calls do nothing. Removes
     * this activity's listeners from the EffectDownloader instance so later download callbacks
     * don't reach a destroyed activity, and cancels the timer if remote config created it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        setPlayWhenReady(false);
        if (player != null) {
            player.a();
            player = null;
        }
        EffectDownloader.getInstance(hostActivity).removeListener(videoDownloadListener);
        EffectDownloader.getInstance(hostActivity).removeListener(jsonDownloadListener);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Unzips the downloaded archive off the UI thread, then resumes pendingAction. The
     * WeakReference stops the task from holding on to a finished activity; if the activity has
     * been collected, doInBackground returns null and onPostExecute does nothing.
     */
    public static class ExtractEffectTask extends AsyncTask<Void, Void, Boolean> {


        public WeakReference<VideoNotificationActivity> activityRef;


        public ExtractEffectTask(VideoNotificationActivity camera) {
            activityRef = new WeakReference<>(camera);
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            VideoNotificationActivity activity = activityRef.get();
            if (activity != null) {
                // Unpacks effectData.fileName inside getFilesDir(), the same place downloadEffect
                // wrote effectFile.
                return AppUtils.unzip(activity.getFilesDir() + "/", activity.effectData.fileName);
            }
            return null;
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            VideoNotificationActivity activity = activityRef.get();

            // Only a TRUE result continues; FALSE or null leave pendingAction as it is and show
            // nothing. "SaveVideo" copies output_video.mp4 out, while the share actions save
            // inside shareVideo and then open the chooser.
            if (activity != null && aBoolean != null && aBoolean) {
                if ("SaveVideo".equals(activity.pendingAction)) {
                    activity.pendingAction = "SaveVideo";
                    Log.d(activity.logTag, "SaveVideo btn clicked download onpost execute ---" + activity.pendingAction);
                    activity.saveVideo();
                } else if ("Share".equals(activity.pendingAction)) {
                    activity.pendingAction = "Share";
                    Log.d(activity.logTag, "Share btn clicked download onpost execute ---" + activity.pendingAction);
                    activity.shareVideo("");

                } else if ("Insta".equals(activity.pendingAction)) {
                    activity.pendingAction = "Insta";
                    Log.d(activity.logTag, "Share btn clicked download onpost execute ---" + activity.pendingAction);
                    activity.shareVideo("Insta");

                } else if ("WhatsApp".equals(activity.pendingAction)) {
                    activity.pendingAction = "WhatsApp";
                    Log.d(activity.logTag, "Share btn clicked download onpost execute ---" + activity.pendingAction);
                    activity.shareVideo("WhatsApp");

                }
            }
        }
    }

    /**
     * Used by jsonDownloadListener.onError so a tap after a failed JSON download starts the create
     * flow again.
     */
    public static void retryCreate(VideoNotificationActivity activity) {
        activity.onCreateClicked();
    }

    /**
     * Starts the download to jsonPath and registers jsonDownloadListener, whose onCompleted calls
     * onJsonReady; when the file is already there, it goes straight to onJsonReady.
     */
    public final void downloadJson() {
        String JSONUrl = effectData.jsonUrl;
        File file = new File(jsonPath);
        if (!file.exists()) {
            Log.i(logTag, "JSONUrl: " + JSONUrl + " file: " + jsonPath);
            EffectDownloader.download(hostActivity, JSONUrl, jsonPath);
            EffectDownloader.getInstance(hostActivity).addListener(jsonDownloadListener);
        } else {
            onJsonReady();
        }
    }

    /**
     * Last step after any interstitial. "CreateVideo" opens GalleryAlbumActivity with the effect,
     * the image slots as JSON and the effect folder path, once with a trailing separator and once
     * without. "OnBack" finishes and returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP. Any
     * other value, including "", returns without starting anything. pendingAction is reset first
     * so a repeated call does nothing.
     */
    public final void openNextScreen() {
        Intent intent;
        if (pendingAction.equals("CreateVideo")) {
            Log.i(logTag, "Create btn clicked goto next screen---" + pendingAction);
            pendingAction = "";
            intent = new Intent(hostActivity, GalleryAlbumActivity.class);
            intent.putExtra("VideoObject", effectData);
            intent.putExtra("ImageList", new com.google.gson.Gson().toJson(imageList));
            intent.putExtra("effect_Folder", getFilesDir().getAbsolutePath() + File.separator + effectFolderName + File.separator);
            intent.putExtra("effect_download_path", effectFolder.getAbsolutePath());
        } else if (pendingAction.equals("OnBack")) {
            pendingAction = "";
            intent = new Intent(hostActivity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
        } else {
            return;
        }
        startActivity(intent);
    }

    /**
     * Reports only whether an active network exists and is connected; it does not test that the
     * download host can be reached.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Does nothing when player is null, as after onDestroy. Otherwise it hands the flag to
     * player.h0 and shows the play overlay only while the flag is false.
     */
    public final void setPlayWhenReady(boolean playWhenReady) {
        if (player != null) {
            if (playWhenReady) {
                player.h0(true);
                binding.imgPlayPause.setVisibility(View.GONE);
            } else {
                player.h0(false);
                binding.imgPlayPause.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reached both when a JSON download completes and when the file already exists. It restores
     * the create button that onCreateClicked and the permission path disable during the download,
     * and detaches both download listeners before parsing.
     */
    public final void onJsonReady() {
        binding.progressCreate.setVisibility(View.GONE);
        binding.imgCreate.setVisibility(View.VISIBLE);
        binding.progressCreateGroup.setOnClickListener(v -> onCreateClicked());
        EffectDownloader.getInstance(hostActivity).removeListener(jsonDownloadListener);
        EffectDownloader.getInstance(hostActivity).removeListener(videoDownloadListener);
        try {

            // Parse only when the list is empty, so tapping create again doesn't append the same
            // images twice. The string from AppUtils.readFile(jsonPath) must hold an "images" array of objects
            // with integer "w" and "h". For example, [{"w":720,"h":1280}] yields one entry of 720
            // by 1280.
            if (imageList.size() == 0) {
                String json_string = AppUtils.readFile(jsonPath);
                JSONObject object = new JSONObject(json_string);

                JSONArray imagesArray = object.getJSONArray("images");
                for (int i = 0; i < imagesArray.length(); i++) {
                    JSONObject json = imagesArray.getJSONObject(i);
                    ModelCommandImages model = new ModelCommandImages(json.getInt("w"),
                            json.getInt("h"),
                            null);
                    imageList.add(model);
                }
            }
            // Either shows an interstitial or goes straight to openNextScreen, which sees
            // pendingAction "CreateVideo".
            showInterstitialThenNext();
        } catch (JSONException e) {
            // On malformed JSON no interstitial or navigation follows. The file and any slots
            // read from it are dropped, so the next create tap downloads it again.
            Log.e(logTag, Log.getStackTraceString(e));
            imageList.clear();
            new File(jsonPath).delete();
        }

    }

    /**
     * Drives the create flow's JSON download; both outcomes re-enable the create button.
     */
    public com.tonyodev.fetch2.FetchListener jsonDownloadListener = new com.tonyodev.fetch2.AbstractFetchListener() {
        @Override
        public void onError(com.tonyodev.fetch2.Download download, com.tonyodev.fetch2.Error error, Throwable cause) {
            // The partial JSON is deleted so the exists checks in downloadJson and onCreateClicked
            // don't mistake it for a finished file; the button then retries through retryCreate.
            File file = new File(download.getFile());
            file.delete();
            Log.e(logTag, Log.getStackTraceString(cause));
            Toast.makeText(hostActivity, "Failed to download!", Toast.LENGTH_SHORT).show();
            binding.progressCreate.setVisibility(View.GONE);
            binding.imgCreate.setVisibility(View.VISIBLE);
            binding.progressCreateGroup.setOnClickListener(v -> retryCreate(VideoNotificationActivity.this));
        }

        @Override
        public void onCompleted(com.tonyodev.fetch2.Download download) {
            Log.i(logTag, "download done");
            onJsonReady();
        }
    };

    /**
     * Loads without a listener; downloadEffect later checks isAdLoaded to decide whether to show
     * it in the dialog.
     */
    public final void loadFbNativeAd() {
        nativeAdFb = new NativeAd(hostActivity, getString(R.string.native_download_fb));
        NativeAd nativeAdFb1 = nativeAdFb;
        nativeAdFb1.loadAd();
    }

    /**
     * Requests a Google banner into binding.adView and a Facebook banner for adContainer at the
     * same time. It shows the preferred one and falls back to the other only after the preferred
     * one reports a failure, whichever of the two callbacks comes first.
     */
    public final void loadBannerAd() {
        fbBannerAd = new AdView(hostActivity, getString(R.string.banner_video_play_fb), AdSize.BANNER_HEIGHT_50);
        AdView fbBannerAd1 = fbBannerAd;
        com.facebook.ads.AdView.AdViewLoadConfigBuilder loadAdConfig = fbBannerAd1.buildLoadAdConfig();

        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.a(adRequest);
        // Facebook first: its banner goes into adContainer as soon as it loads. If it errors and
        // the Google banner has already loaded, the Google banner is shown at once. If the Google
        // banner hasn't loaded, fbBannerFailed is set so the Google listener's F() shows it later.
        if (AdConfig.isFacebookPriority) {
            loadAdConfig.withAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    Log.i(logTag, "Ads FB ad loaded and showed");
                    binding.adContainer.removeAllViews();
                    binding.adContainer.addView(fbBannerAd);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    Log.e(logTag, "Ads FBBanner: " + adError.getErrorMessage());
                    binding.adContainer.removeAllViews();
                    if (fbBannerLoaded) {
                        binding.adView.setVisibility(View.VISIBLE);
                    } else {
                        fbBannerFailed = true;
                        Log.e(logTag, "Ads Admob Banner: not loaded!");
                    }
                }
            });
            binding.adView.setAdListener(new AdListener() {
                @Override
                public void F() {
                    fbBannerLoaded = true;
                    Log.i(logTag, "Ads Admob banner loaded");
                    if (fbBannerFailed) {
                        binding.adView.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // Google first: F() makes adView visible. On failure adView is hidden and the Facebook
            // banner goes into adContainer if it has loaded; otherwise fbBannerFailed lets the
            // Facebook onAdLoaded insert it when it arrives.
            loadAdConfig.withAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    fbBannerLoaded = true;
                    Log.i(logTag, "Ads FB banner loaded");
                    if (fbBannerFailed) {
                        binding.adContainer.removeAllViews();
                        binding.adContainer.addView(fbBannerAd);
                    }
                }
            });

            binding.adView.setAdListener(new AdListener() {
                @Override
                public void F() {
                    Log.i(logTag, "Ads Admob banner ad loaded and showed");
                    binding.adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    binding.adView.setVisibility(View.GONE);
                    Log.e(logTag, "Ads Admob banner: " + adError.b);
                    if (fbBannerLoaded) {
                        binding.adContainer.removeAllViews();
                        binding.adContainer.addView(fbBannerAd);
                    } else {
                        fbBannerFailed = true;
                    }
                }
            });
        }
        // The listener is attached through loadAdConfig before build(), which is why loading comes
        // last.
        fbBannerAd1.loadAd(loadAdConfig.build());
    }

    /**
     * Starts the download, registers videoDownloadListener and shows a non-cancelable progress
     * dialog. Collection effects download videoUrl straight to videoFile; others download
     * downloadUrl into effectFile for ExtractEffectTask.
     */
    public final void downloadEffect() {
        final String downloadDest = videoFile.getAbsolutePath();
        if (!isFromCollection) {
            EffectDownloader.download(hostActivity, effectData.downloadUrl, effectFile.getAbsolutePath());
        } else {
            EffectDownloader.download(hostActivity, effectData.videoUrl, downloadDest);
        }
        EffectDownloader.getInstance(hostActivity).addListener(videoDownloadListener);

        isDownloadRunning = true;
        DialogCreatingVideoBinding dialogBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.dialog_creating_video, null, false);

        loadingDialog = new Dialog(hostActivity, R.style.MyAlertDialog);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(dialogBinding.mRoot);

        loadingDialog.show();

        dialogBinding.dialogContainer.setOnClickListener(null);

        progressBar = dialogBinding.progressBar;
        progressText = dialogBinding.txtProgress;
        dialogBinding.txtTitle.setText("Downloading Effect");
        // Cancels every download held by EffectDownloader, not only this one, and then dismisses
        // the dialog, which also runs the dismiss listener.
        dialogBinding.btnCancel.setOnClickListener(v -> {
            isDownloadRunning = false;
            Log.d(logTag, "cancle download---" + isDownloadRunning);
            progressBar.setProgress(0);
            loadingDialog.dismiss();
            EffectDownloader.getInstance(hostActivity).cancelAll();
        });

        // A Google native ad that was loaded is not reused: after dismissal it is passed to a(),
        // dropped, and a new one is requested for the next dialog.
        loadingDialog.setOnDismissListener(dialog -> {
            if (nativeAdGoogle != null && googleNativeLoaded) {
                nativeAdGoogle.a();
                nativeAdGoogle = null;
                googleNativeLoaded = false;
                loadGoogleNativeAd();
            }
        });

        // Prefers a Google native ad whenever one has been stored, otherwise a Facebook native ad
        // that reports isAdLoaded; with neither, adLayout keeps the visibility from its layout.
        if (nativeAdGoogle != null) {
            dialogBinding.adLayout.setVisibility(View.VISIBLE);
            UnifiedNativeAdView view = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_google, null);
            dialogBinding.googleAdContainer.removeAllViews();
            dialogBinding.googleAdContainer.addView(view);
            populateGoogleAdView(nativeAdGoogle, view);
        } else if (nativeAdFb != null && nativeAdFb.isAdLoaded()) {
            dialogBinding.adLayout.setVisibility(View.VISIBLE);
            dialogBinding.fbNativeAdLayout.setVisibility(View.VISIBLE);
            populateFbNativeAd(dialogBinding);
        }
    }

    /**
     * Builds an AdLoader for the native_download_gl unit. The loaded-ad listener stores the ad in
     * nativeAdGoogle and destroys the Facebook native ad, so the dialog prefers Google's. The
     * AdListener's F() sets googleNativeLoaded. Each RemoteException during setup is caught and
     * handed to f_2 with a message, and setup continues.
     */
    public final void loadGoogleNativeAd() {
        String ad_id = getString(R.string.native_download_gl);
        AppUtils.checkNotNull(this, "context cannot be null");
        jb adapterCreator = new jb();
        gl2 builderCall = new gl2(jl2.j.b, this, ad_id, adapterCreator);
        rl2 loaderBuilder = (rl2) builderCall.b(this, false);

        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener = nativeAd -> {
            if (nativeAdFb != null) {
                nativeAdFb.destroy();
            }
            nativeAdGoogle = nativeAd;
        };
        try {
            loaderBuilder.k2(new j5(listener));
        } catch (RemoteException e) {
            f_2.k3("Failed to add google native ad listener", e);
        }

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.a = false;
        VideoOptions videoOptions = videoOptionsBuilder.build();

        NativeAdOptions.Builder builder1 = new NativeAdOptions.Builder();
        builder1.e = videoOptions;
        NativeAdOptions options = builder1.build();

        try {
            loaderBuilder.B3(new o2(options));
        } catch (RemoteException e) {
            f_2.k3("Failed to specify native ad options", e);
        }

        AdListener adListener = new AdListener() {
            @Override
            public void F() {
                googleNativeLoaded = true;
            }
        };
        try {
            loaderBuilder.h2(new hk2(adListener));
        } catch (RemoteException e) {
            f_2.k3("Failed to set AdListener.", e);
        }
        AdLoader adLoader = null;
        try {
            adLoader = new AdLoader(this, loaderBuilder.s3());
        } catch (RemoteException e) {
            f_2.e3("Failed to build AdLoader.", e);
        }
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view with the UnifiedNativeAdView before filling them and calls
     * setNativeAd last. Text assets that come back null are set INVISIBLE, keeping their space,
     * while a missing icon is set GONE.
     */
    public final void populateGoogleAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());
        adView.getMediaView().setMediaContent(nativeAd.f());

        if (nativeAd.c() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.c());
        }

        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.d());
        }

        if (((z4) nativeAd).c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ((z4) nativeAd).c.b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.g() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.g());
        }

        if (nativeAd.i() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.i());
        }

        if (nativeAd.h() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.h().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * A new native_fb layout is inflated for each dialog and the same ad is registered against it,
     * so unregisterView first clears any earlier registration. The AdOptionsView goes first in
     * ad_choices_container, and only the title and call-to-action are passed as clickable views.
     */
    public final void populateFbNativeAd(DialogCreatingVideoBinding creatingVideoBinding) {
        nativeAdFb.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(hostActivity);

        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_fb, creatingVideoBinding.fbNativeAdLayout, false);
        creatingVideoBinding.fbNativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(hostActivity, nativeAdFb, creatingVideoBinding.fbNativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAdFb.getAdvertiserName());
        nativeAdBody.setText(nativeAdFb.getAdBodyText());
        nativeAdSocialContext.setText(nativeAdFb.getAdSocialContext());
        // Without a call to action the button is INVISIBLE, so it keeps its space; its text is
        // still set.
        nativeAdCallToAction.setVisibility(nativeAdFb.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAdFb.getAdCallToAction());
        sponsoredLabel.setText(nativeAdFb.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAdFb.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Shared by both kinds of effect download. onProgress writes to progressBar and progressText,
     * which downloadEffect assigns when it builds the dialog.
     */
    public com.tonyodev.fetch2.FetchListener videoDownloadListener = new com.tonyodev.fetch2.AbstractFetchListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onProgress(com.tonyodev.fetch2.Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
            progressBar.setProgress(download.getProgress());
            // A download at 42 percent sets the bar to 42 and the label to "(42%)".
            progressText.setText("(" + download.getProgress() + "%)");

        }

        @Override
        public void onError(com.tonyodev.fetch2.Download download, com.tonyodev.fetch2.Error error, Throwable throwable) {
            // The partial file is deleted so the exists checks on videoFile and effectFile don't
            // treat it as complete.
            File file = new File(download.getFile());
            file.delete();
            Toast.makeText(hostActivity, "Failed to download!", Toast.LENGTH_SHORT).show();
            if (loadingDialog != null)
                loadingDialog.dismiss();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onCompleted(com.tonyodev.fetch2.Download download) {
            loadingDialog.dismiss();
            isDownloading = false;
            // Archive downloads continue in ExtractEffectTask, which reads pendingAction.
            // Collection downloads already sit at videoFile, so "SaveVideo" only clears the action
            // and marks the button saved, while the share actions go to shareVideo.
            if (!isFromCollection) {
                new ExtractEffectTask(VideoNotificationActivity.this).execute();
            } else if ("SaveVideo".equals(pendingAction)) {
                pendingAction = "";
                binding.imgSave.setImageResource(R.drawable.ic_done);
                binding.txtSave.setText("Saved");

            } else if ("Share".equals(pendingAction)) {
                pendingAction = "Share";
                shareVideo("");
            } else if ("Insta".equals(pendingAction)) {
                pendingAction = "Insta";
                shareVideo("Insta");
            } else if ("WhatsApp".equals(pendingAction)) {
                pendingAction = "WhatsApp";
                shareVideo("WhatsApp");
            }
            Log.d(logTag, "downloaded---" + download.getFile());
        }

        @Override
        public void onDeleted(com.tonyodev.fetch2.Download download) {
            File file = new File(download.getFile());
            file.delete();
        }
    };

    /**
     * Detaches videoDownloadListener, then copies output_video.mp4 from the effect folder to
     * videoFile unless it already exists, and passes the copy to AdConfig.scanFile. Toasts appear
     * only when pendingAction is "SaveVideo", so the save done inside shareVideo stays silent. On
     * IOException the error is only logged and the button is left unchanged.
     */
    @SuppressLint("SetTextI18n")
    public final void saveVideo() {
        EffectDownloader.getInstance(hostActivity).removeListener(videoDownloadListener);
        File source = new File(getFilesDir().getAbsolutePath() + File.separator
                + effectFolderName + File.separator + "/output_video.mp4");
        Log.d(logTag, "open save activity dest---" + videoFile.getAbsolutePath());
        if (!videoFile.exists()) {
            try {
                copyFile(source, videoFile);
                AdConfig.scanFile(hostActivity, videoFile);
                if (pendingAction.equals("SaveVideo")) {
                    Toast.makeText(hostActivity, "Video is saved", Toast.LENGTH_SHORT).show();

                }
                binding.imgSave.setImageResource(R.drawable.ic_done);
                binding.txtSave.setText("Saved");
            } catch (IOException e) {
                Log.e(logTag + " File:", Log.getStackTraceString(e));
            }

        } else {
            binding.imgSave.setImageResource(R.drawable.ic_done);
            binding.txtSave.setText("Saved");
            if (pendingAction.equals("SaveVideo"))
                Toast.makeText(hostActivity, "Already saved", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * pkg "" gives an unrestricted chooser; "Insta" and "WhatsApp" limit the intent to one
     * package. Effects not from a collection are saved first so videoFile exists for FileProvider,
     * whose authority must match packageName plus ".provider". The share interstitials start
     * loading after the chooser opens and are shown from onActivityResult.
     */
    public final void shareVideo(String pkg) {
        Bundle bundle = new Bundle();
        bundle.putString("video_name", effectName);
        setPlayWhenReady(false);
        if (!isFromCollection) {
            saveVideo();
        }
        Uri videoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", videoFile);
        Intent share = new Intent(Intent.ACTION_SEND);
        // The shared text is the SHARE_TEXT string followed by the app's package name.
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.SHARE_TEXT) + getApplication().getPackageName());
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_STREAM, videoUri);
        if (pkg.equals("Insta")) {
            share.setPackage("com.instagram.android");
        } else if (pkg.equals("WhatsApp")) {
            share.setPackage("com.whatsapp");
        }
        startActivityForResult(Intent.createChooser(share, "Share video"), requestCode);
        fbInterstitialShare = new InterstitialAd(hostActivity, getString(R.string.inter_share_video_fb));
        fbInterstitialShare.loadAd();

        googleInterstitialShare = new com.google.android.gms.ads.InterstitialAd(hostActivity);
        googleInterstitialShare.setAdUnitId(getString(R.string.inter_share_video_gl));
        googleInterstitialShare.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            if (AdConfig.isFacebookPriority && fbInterstitialShare != null && fbInterstitialShare.isAdLoaded()) {
                fbInterstitialShare.show();
            } else if (googleInterstitialShare != null && googleInterstitialShare.isLoaded()) {
                googleInterstitialShare.show();
            } else if (fbInterstitialShare != null && fbInterstitialShare.isAdLoaded()) {
                fbInterstitialShare.show();
            }
        }
    }

    /**
     * Chooser request code 100, separate from permission code 1234; onActivityResult's parameter
     * of the same name hides it, hence this.requestCode there.
     */
    public int requestCode = 100;

    /**
     * Does not call super. Leaving goes through showInterstitialThenNext with "OnBack"; when no
     * interstitial is shown, openNextScreen finishes and opens MainActivity.
     */
    @Override
    public void onBackPressed() {
        pendingAction = "OnBack";
        showInterstitialThenNext();
    }

    /**
     * The paused flag stops adTimerTask from requesting interstitials, and playback is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        setPlayWhenReady(false);
    }

    /**
     * Ignores requestCode and tests the permission again. When it is granted, the pending action
     * is replayed; the "CreateVideo" branch repeats onCreateClicked's granted branch. When it is
     * denied, nothing happens and pendingAction stays set.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (AdConfig.hasPermission(hostActivity, AdConfig.storagePermission)) {
            if ("SaveVideo".equals(pendingAction)) {
                pendingAction = "SaveVideo";
                handleSaveOrShare();
            } else if ("CreateVideo".equals(pendingAction)) {
                pendingAction = "CreateVideo";
                Log.d(logTag, "Create btn clicked request permission than show ad---" + pendingAction);
                File file = new File(jsonPath);
                if (!file.exists()) {
                    binding.progressCreateGroup.setOnClickListener(null);
                    binding.progressCreate.setVisibility(View.VISIBLE);
                    binding.imgCreate.setVisibility(View.GONE);
                    downloadJson();
                } else {
                    onJsonReady();
                }
            } else if ("Share".equals(pendingAction)) {
                pendingAction = "Share";
                handleSaveOrShare();
            } else if ("Insta".equals(pendingAction)) {
                pendingAction = "Insta";
                handleSaveOrShare();
            } else if ("WhatsApp".equals(pendingAction)) {
                pendingAction = "WhatsApp";
                handleSaveOrShare();
            }
        }
    }

    /**
     * Clears isPaused so the timer may request again, and finishes at once while
     * AdConfig.shouldFinish is set.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        if (AdConfig.shouldFinish) {
            finish();
        }
    }

    /**
     * Both branches need videoFile. If it is missing and a network is up, downloadEffect runs and
     * the early return leaves pendingAction set for the download listener and ExtractEffectTask.
     * Offline, only a toast appears. If the file exists, the button is marked saved and the action
     * is dispatched. A collection "SaveVideo" has nothing to copy and only reports "Already
     * saved".
     */
    @SuppressLint("SetTextI18n")
    public final void handleSaveOrShare() {
        if (!isFromCollection) {
            if (!videoFile.exists()) {
                if (isNetworkConnected()) {
                    setPlayWhenReady(false);
                    downloadEffect();
                    return;
                } else {
                    Toast.makeText(hostActivity, "No internet connection!", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                binding.imgSave.setImageResource(R.drawable.ic_done);
                binding.txtSave.setText("Saved");
                switch (pendingAction) {
                    case "SaveVideo":
                        saveVideo();
                        break;
                    case "Share":
                        shareVideo("");
                        break;
                    case "Insta":
                        shareVideo("Insta");
                        break;
                    case "WhatsApp":
                        shareVideo("WhatsApp");
                        break;
                }
            }
        } else {
            if (!videoFile.exists()) {
                if (isNetworkConnected()) {
                    setPlayWhenReady(false);
                    downloadEffect();
                    return;
                } else {
                    Toast.makeText(hostActivity, "No internet connection!", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                binding.imgSave.setImageResource(R.drawable.ic_done);
                binding.txtSave.setText("Saved");
                switch (pendingAction) {
                    case "SaveVideo":
                        Toast.makeText(hostActivity, "Already saved", Toast.LENGTH_SHORT).show();
                        break;
                    case "Share":
                        shareVideo("");
                        break;
                    case "Insta":
                        shareVideo("Insta");
                        break;
                    case "WhatsApp":
                        shareVideo("WhatsApp");
                        break;
                }
            }
        }
        // Cleared only after the dispatch, because saveVideo reads pendingAction to decide on its
        // toasts; clearing earlier would silence a plain save.
        pendingAction = "";
    }

    /**
     * The create button is disabled while the JSON downloads so repeated taps don't start repeated
     * downloads; onJsonReady or the JSON error path installs a listener again. Without permission,
     * it requests it, and onRequestPermissionsResult continues the "CreateVideo" flow.
     */
    public final void onCreateClicked() {
        pendingAction = "CreateVideo";
        Log.d(logTag, "Create btn clicked---" + pendingAction);
        setPlayWhenReady(false);

        File file = new File(jsonPath);
        if (AdConfig.hasPermission(hostActivity, AdConfig.storagePermission)) {
            if (!file.exists()) {
                binding.progressCreateGroup.setOnClickListener(null);
                binding.progressCreate.setVisibility(View.VISIBLE);
                binding.imgCreate.setVisibility(View.GONE);
                downloadJson();
            } else {
                onJsonReady();
            }
        } else {
            ActivityCompat.requestPermissions(hostActivity, AdConfig.storagePermission, 1234);
        }
    }

    /**
     * Logs both paths and copies with commons-io FileUtils.copyFile; an IOException goes back to
     * saveVideo, which logs it.
     */
    public final void copyFile(File sourceLocation, File targetLocation) throws IOException {
        Log.d("CreateVideo", "source---" + sourceLocation.getAbsolutePath());
        Log.d("CreateVideo", "destination---" + targetLocation.getAbsolutePath());
        org.apache.commons.io.FileUtils.copyFile(sourceLocation, targetLocation);
    }

    /**
     * Uses the same interval rule as the timer: with adDuration 60000 and the last ad 20000 ms
     * ago, 20000 < 60000 goes straight to openNextScreen. Otherwise it tries the preferred
     * network's interstitial, then the other one; showing one resets adShown and skips
     * openNextScreen here, and with neither loaded it moves on.
     */
    public final void showInterstitialThenNext() {
        long last_ad_shown = AdPreferences.getLastAdTime(VideoNotificationActivity.this);
        long now = System.currentTimeMillis();

        if (((now - last_ad_shown) >= AdConfig.adDuration)) {
            if (AdConfig.isFacebookPriority) {
                if ((fbInterstitial != null) && (fbInterstitial.isAdLoaded())) {
                    fbInterstitial.show();
                    adShown = false;
                } else {
                    Log.i("AdZone>>>", "Ad not loaded");
                    if (googleInterstitial != null && googleInterstitial.isLoaded()) {
                        googleInterstitial.show();
                        adShown = false;
                    } else {
                        openNextScreen();
                    }
                }
            } else {
                if ((googleInterstitial != null) && (googleInterstitial.isLoaded())) {
                    googleInterstitial.show();
                    adShown = false;
                } else {
                    if (fbInterstitial != null && (fbInterstitial.isAdLoaded())) {
                        fbInterstitial.show();
                        adShown = false;
                    } else {
                        openNextScreen();
                    }
                }
            }
        } else {
            openNextScreen();
        }
    }
}
