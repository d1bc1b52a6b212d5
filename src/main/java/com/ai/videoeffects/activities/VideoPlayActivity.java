/*
 * Plays a preview of one video effect and runs the actions around it: saving or sharing the
 * finished video, downloading the effect's JSON and archive, and opening the gallery screen to
 * build a new video. Each button writes a string into pendingAction. That same string is read
 * again after a storage-permission prompt, after a download or unzip finishes, and after the
 * interstitial check, so each asynchronous step resumes the action the user chose. The intent
 * picks one of two modes: a normal effect downloads a zip into the files directory, while
 * isFromCollection downloads the finished video straight to videoFile. Ads from two networks start
 * only after remote config is fetched, and ad_priority decides which network is tried first for
 * the banner and the interstitials.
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

import app.ui.callbacks.VideoPlayAdLoader;
import app.ui.callbacks.VideoPlayerListener;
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
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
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
import h.g.b.c.g.a.xk2;
import h.g.b.c.g.a.z4;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in public fields so that the objects built with this activity can read and
 * change it. These are UnzipEffectTask, VideoPlayAdLoader, VideoPlayerListener and the two
 * download listeners, and every step of an action goes through the same fields.
 */
public class VideoPlayActivity extends AppCompatActivity {

    /**
     * Set once in onCreate from the intent. It supplies name, fileName, videoUrl, jsonUrl and
     * downloadUrl to every later step.
     */
    public EffectClass.EffectInfo effect;
    public String effectName;
    public String assetName;
    /**
     * Splits fileName on dots, and effectBaseName keeps only the first token. So "glow.zip" gives
     * "glow", and "neon.v2.zip" gives only "neon".
     */
    public StringTokenizer assetNameTokenizer;
    public String effectBaseName;
    /**
     * Path of the effect's JSON. It stays empty in collection mode, because onCreate fills it only
     * for normal effects.
     */
    public String systemLogPath = "";
    /**
     * The gallery copy of the video. Whether it exists decides if the screen shows Saved and if a
     * save or share has to download first.
     */
    public File videoFile;
    public File effectFolder;
    public File effectZipFile;
    public ExoPlayer player;
    public String logTag = "VideoPlayActivity>>>";
    public PlayerView playerView;
    /**
     * Image slots read from the JSON's "images" array. The list is filled only while empty, so
     * repeated create taps reuse it, and it is cleared when parsing fails.
     */
    public ArrayList<ModelCommandImages> imageList = new ArrayList<>();
    public boolean isFromCollection;
    public DataSource.Factory cacheDataSourceFactory;
    public ActivityVideoPlayBinding binding;
    public Activity activity;
    public com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    /**
     * Volatile because the main thread writes this flag and adCheckTask reads it on the Timer
     * thread; onPause and onResume keep it current.
     */
    public volatile boolean isPaused = false;
    public com.google.android.gms.ads.InterstitialAd createInterstitial;
    public com.google.android.gms.ads.InterstitialAd shareInterstitial;
    public InterstitialAd createInterstitialFb;
    public InterstitialAd shareInterstitialFb;
    /**
     * Also read on the Timer thread. adCheckTask sets it before posting a request, and
     * showInterstitialThenProceed clears it only when it shows a create interstitial.
     */
    public volatile boolean interstitialPending = false;
    public Timer adTimer;
    public AdView bannerAdView;
    /**
     * bannerLoaded marks that the secondary banner network has delivered. pendingFallback marks
     * that the primary failed first, so the secondary should show itself as soon as it arrives.
     */
    public boolean bannerLoaded = false;
    public boolean pendingFallback = false;
    public NativeAd downloadNativeAdFb;
    /**
     * Set by the Google loaded listener in loadGoogleNativeAd. showDownloadDialog prefers it over
     * downloadNativeAdFb.
     */
    public UnifiedNativeAd googleNativeAd;
    public boolean nativeAdLoaded = false;
    /**
     * One of "SaveVideo", "Share", "Insta", "WhatsApp", "CreateVideo", "OnBack" or "". It carries
     * the user's choice across the permission prompt, downloads, unzipping and the interstitial
     * check.
     */
    public String pendingAction = "";
    /**
     * Runs on the Timer thread every 500 ms once remote config has arrived. It posts
     * VideoPlayAdLoader to the UI thread only if the screen isn't paused, no request is pending,
     * and adDuration has passed since the last ad. For example, with adDuration 30000 and the last
     * ad 12000 ms ago, nothing happens.
     */
    public TimerTask adCheckTask = new TimerTask() {
        @Override
        public void run() {
            // The elapsed time is compared directly with AdConfig.adDuration, so the stored
            // last-ad time and the remote value must both use the milliseconds of
            // System.currentTimeMillis.
            if (((System.currentTimeMillis() - AdPreferences.getLastAdTime(activity)) >= AdConfig.adDuration))
                if (!isPaused && !interstitialPending) {
                    // Set before posting, so the following ticks skip the request while this one
                    // is in flight.
                    interstitialPending = true;
                    if ((System.currentTimeMillis() - AdPreferences.getLastAdTime(VideoPlayActivity.this)) >= AdConfig.adDuration) {
                        Log.i("AdZone>>>", "Inter Ad requested");
                        VideoPlayActivity.this.runOnUiThread(new VideoPlayAdLoader(VideoPlayActivity.this));
                    }
                }
        }
    };
    /**
     * onActivityResult matches this code to tell a return from the share chooser apart from other
     * results.
     */
    public int shareRequestCode = 100;
    public boolean isDownloadPending;
    /**
     * Set to true when a download starts and back to false when the dialog's cancel button is
     * pressed.
     */
    public boolean downloadStarted = false;
    /**
     * Created in showDownloadDialog. videoDownloadListener writes progress into these views and
     * dismisses the dialog.
     */
    public Dialog downloadDialog;
    public ProgressBar downloadProgress;
    public TextView downloadPercent;

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_play);
        activity = this;
        // Upstream factory that the CacheDataSourceFactory below reads through when the cache
        // doesn't serve the preview.
        cacheDataSourceFactory = MyApplication.instance.createDataSourceFactory(false);
        playerView = binding.playerView;
        isFromCollection = getIntent().getBooleanExtra("isFromCollection", false);
        // The effect may come as a direct "VideoEffect" extra or nested in a "video" bundle. One
        // of the two must be present, because effect.name is read right after.
        effect = ((EffectClass.EffectInfo) getIntent().getSerializableExtra("VideoEffect"));
        if (effect == null) {
            Bundle bun = getIntent().getBundleExtra("video");
            effect = ((EffectClass.EffectInfo) bun.getSerializable("VideoEffect"));
        }
        effectName = effect.name;
        binding.titleText.setText("" + effectName);
        videoFile = new File(AdConfig.getVideoPath(activity, effectName));
        // Normal mode derives all paths from fileName. With "glow.zip" they are
        // <files>/glow/system_log.json, the folder <files>/glow/ and the archive <files>/glow.zip.
        if (!isFromCollection) {
            assetName = effect.fileName;
            Log.d(logTag, "effect_assetName---" + assetName);
            assetNameTokenizer = new StringTokenizer(assetName, ".");
            effectBaseName = assetNameTokenizer.nextToken();
            systemLogPath = activity.getFilesDir().getAbsolutePath() + "/" + effectBaseName + "/system_log.json";
            effectFolder = new File(getFilesDir().getAbsolutePath() + File.separator + effectBaseName + File.separator);
            effectZipFile = new File(getFilesDir().getAbsolutePath() + File.separator + assetName);

            // Made in advance so that the JSON path inside it already has its parent folder.
            if (!effectFolder.exists())
                effectFolder.mkdirs();
        } else {
            // Collection videos are already finished, so only saving and sharing are offered.
            binding.createButton.setVisibility(View.GONE);
            binding.createLayout.setVisibility(View.GONE);
        }

        // An earlier gallery copy marks the screen as Saved straight away.
        if (videoFile.exists()) {
            binding.saveIcon.setImageResource(R.drawable.ic_done);
            binding.saveText.setText("Saved");
        }

        binding.backButton.setOnClickListener(v -> onBackPressed());
        // Without permission, playback pauses and the system dialog opens;
        // onRequestPermissionsResult then replays the action from pendingAction. Request code 1234
        // is never checked on return.
        binding.saveButton.setOnClickListener(v -> {
            pendingAction = "SaveVideo";
            Log.d(logTag, "SaveVideo clicked---" + pendingAction);
            if (AdConfig.hasPermission(activity, AdConfig.storagePermission)) {
                handleSaveOrShare();
            } else {
                setPlayerPlaying(false);
                ActivityCompat.requestPermissions(activity, AdConfig.storagePermission, 1234);
            }
        });

        binding.createButton.setOnClickListener(v -> startCreateVideo());

        // Same permission path as save, but with pendingAction "Share".
        binding.shareButton.setOnClickListener(v -> {
            pendingAction = "Share";
            if (AdConfig.hasPermission(activity, AdConfig.storagePermission)) {
                handleSaveOrShare();
            } else {
                setPlayerPlaying(false);
                ActivityCompat.requestPermissions(activity, AdConfig.storagePermission, 1234);
            }
        });

        binding.playToggle.setOnClickListener(v -> {
            if (player != null)
                setPlayerPlaying(!player.o0());
        });

        // The player is built only once per activity; onDestroy nulls it.
        if (player == null) {
            AppUtils.checkState(true);
            // These checks mirror the buffer values passed to DefaultLoadControl below: 500 ≤ 5000
            // ≤ 150000, and a rebuffer value of 5000 ≤ minimum 5000. Changing a buffer number
            // there means changing the matching check here.
            DefaultLoadControl.assertGreaterOrEqual(500, 0, "bufferForPlaybackMs", "0");
            DefaultLoadControl.assertGreaterOrEqual(5000, 0, "bufferForPlaybackAfterRebufferMs", "0");
            DefaultLoadControl.assertGreaterOrEqual(5000, 500, "minBufferMs", "bufferForPlaybackMs");
            DefaultLoadControl.assertGreaterOrEqual(5000, 5000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
            DefaultLoadControl.assertGreaterOrEqual(150000, 5000, "maxBufferMs", "minBufferMs");

            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(activity);
            renderersFactory.b = 2;

            DefaultTrackSelector trackSelector = new DefaultTrackSelector(activity);

            new DefaultLoadControl();

            DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(activity);

            // In onCreate this is the main thread's looper; the main looper is only a fallback for
            // a thread without one.
            Looper eventLooper = Looper.myLooper();

            if (eventLooper == null) {
                eventLooper = Looper.getMainLooper();
            }

            AnalyticsCollector analyticsCollector = new AnalyticsCollector(Clock.DEFAULT);
            Clock clock = Clock.DEFAULT;

            AppUtils.checkState(true);
            // Allocator that hands out 65536-byte (64 KiB) segments and trims its memory on reset.
            DefaultAllocator allocator = new DefaultAllocator(true, 65536);
            // In order, the arguments are: minimum buffer 5000 ms for audio and for video, maximum
            // 150000 ms, 500 ms buffered before playback starts, 5000 ms after a rebuffer, target
            // bytes -1 so the size comes from the selected tracks, time thresholds ahead of size,
            // and no back buffer.
            DefaultLoadControl loadControl = new DefaultLoadControl(allocator, 5000, 5000, 150000, 500, 5000, -1, true, 0, false);
            AppUtils.checkState(true);
            AppUtils.checkState(true);
            // DrmSessionManager.DUMMY is passed, so no DRM sessions are set up.
            player = new SimpleExoPlayer(activity, renderersFactory, trackSelector, loadControl, (DrmSessionManager) DrmSessionManager.DUMMY, bandwidthMeter, analyticsCollector, clock, eventLooper);
            playerView.setPlayer(player);
            // The built-in controller is off; playback is driven only by playToggle and
            // setPlayerPlaying.
            playerView.setUseController(false);

            player.x0(new VideoPlayerListener(this));
        }

        // The preview streams effect.videoUrl through AppUtils.playerCache, so cached bytes are
        // read first and cacheDataSourceFactory fetches the rest.
        Uri videoUri = Uri.parse(effect.videoUrl);
        CacheDataSourceFactory dataSourceFactory =
                new CacheDataSourceFactory(AppUtils.playerCache(activity), cacheDataSourceFactory);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        DrmSessionManager<ExoMediaCrypto> drmSessionManager = DrmSessionManager.DUMMY;
        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
        // 1024 * 1024 = 1048576 bytes is the interval at which loading checks whether to continue.
        // The custom cache key and tag are null.
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource(videoUri, dataSourceFactory, extractorsFactory, drmSessionManager, loadErrorHandlingPolicy, null, 1024 * 1024, null);

        // The source is prepared before play is requested, so playback starts as soon as enough is
        // buffered.
        player.prepare(videoSource);
        setPlayerPlaying(true);

        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings configSettings = h.b.a.a.a.K();
        h.b.a.a.a.D(remoteConfig, configSettings, remoteConfig.c_3);
        remoteConfig.f(R.xml.remote_config_defaults);
        // Ads start only from this callback. Until the fetch completes and task.k() passes, no
        // banner, native ad or ad timer exists, and adTimer stays null.
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, task -> {
            if (task.k()) {
                // equalsIgnoreCase makes "Facebook" or "FACEBOOK" select Facebook first. Any other
                // value selects Google first.
                AdConfig.isFacebookPriority = remoteConfig.getString("ad_priority").equalsIgnoreCase("facebook");
                AdConfig.adDuration = remoteConfig.getLong("ad_duration_video_effect");
                loadBannerAds();
                adTimer = new Timer("MainActivity");
                // java.util.Timer accepts a given TimerTask only once, so adCheckTask must not be
                // scheduled a second time.
                adTimer.schedule(adCheckTask, 500L, 500L);
                loadFacebookNativeAd();
                loadGoogleNativeAd();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Playback is paused before the player field is dropped, so later setPlayerPlaying calls
        // find null and do nothing.
        super.onDestroy();
        setPlayerPlaying(false);
        if (player != null) {
            player.a();
            player = null;
        }
        // Both listeners are detached from the EffectDownloader instance, so a download that
        // finishes later doesn't call back into a destroyed screen.
        EffectDownloader.getInstance(activity).removeListener(videoDownloadListener);
        EffectDownloader.getInstance(activity).removeListener(jsonDownloadListener);
        // adTimer is null when the remote config callback never ran.
        if (adTimer != null) {
            adTimer.cancel();
        }
    }

    /**
     * Downloads effect.jsonUrl to systemLogPath when it isn't on disk and waits for
     * jsonDownloadListener; otherwise it parses at once. The caller has already disabled the
     * create button, and that button is restored by loadImageListFromJson or by the JSON error
     * handler.
     */
    public final void fetchEffectJson() {
        String JSONUrl = effect.jsonUrl;
        File systemLogFilePath = new File(systemLogPath);
        if (!systemLogFilePath.exists()) {
            String file = systemLogPath;
            Log.i(logTag, "JSONUrl: " + JSONUrl + " file: " + file);

            EffectDownloader.startDownload(activity, JSONUrl, file);

            EffectDownloader.getInstance(activity).addListener(jsonDownloadListener);
        } else {
            loadImageListFromJson();
        }
    }

    /**
     * Last step after the interstitial check; pendingAction is cleared before acting, so the
     * action can't run twice. Values other than "CreateVideo" and "OnBack" are left unchanged.
     */
    public final void navigateAfterAction() {
        if (pendingAction.equals("CreateVideo")) {
            Log.d(logTag, "Create btn clicked goto next screen---" + pendingAction);
            pendingAction = "";
            Intent intent = new Intent(activity, GalleryAlbumActivity.class);
            intent.putExtra("VideoObject", effect);
            // imageList goes across as a Gson JSON string. The effect folder is passed twice: once
            // rebuilt from effectBaseName with a trailing separator, and once from effectFolder.
            intent.putExtra("ImageList", new com.google.gson.Gson().toJson(imageList));
            intent.putExtra("effect_Folder", getFilesDir().getAbsolutePath() + File.separator + effectBaseName + File.separator);
            intent.putExtra("effect_download_path", effectFolder.getAbsolutePath());
            startActivity(intent);
        } else if (pendingAction.equals("OnBack")) {
            pendingAction = "";
            activity.finish();
        }
    }

    /**
     * Static, holding only a WeakReference, so the background work doesn't keep the activity
     * alive. If the activity is gone, doInBackground returns null and onPostExecute does nothing.
     */
    public static class UnzipEffectTask extends AsyncTask<Void, Void, Boolean> {
        public WeakReference<VideoPlayActivity> activityRef;

        public UnzipEffectTask(VideoPlayActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            VideoPlayActivity activity = activityRef.get();
            if (activity != null) {
                // Passes the files directory with a trailing slash, plus the archive name that
                // showDownloadDialog downloaded into it.
                return AppUtils.unzip(activity.getFilesDir() + "/", activity.effect.fileName);
            } else {
                return null;
            }
        }

        @Override
        public void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            VideoPlayActivity activity = activityRef.get();
            if (activity != null) {
                // A null or false result means the activity was gone or unpacking failed, and
                // pendingAction is left as it was. "CreateVideo", "OnBack" and "" fall through
                // without any action.
                if (success != null && success) {
                    if ("SaveVideo".equals(activity.pendingAction)) {
                        activity.pendingAction = "SaveVideo";
                        Log.d(activity.logTag, "SaveVideo btn clicked download onpost execute ---" + activity.pendingAction);
                        activity.saveVideoToGallery();
                    } else if ("Share".equals(activity.pendingAction)) {
                        activity.pendingAction = "Share";
                        Log.d(activity.logTag, "Share btn clicked download onpost execute ---" + activity.pendingAction);
                        // shareVideo itself calls saveVideoToGallery in normal mode, so videoFile
                        // exists before the share URI is built.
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
    }

    /**
     * Tracks the archive or video download started by showDownloadDialog and reports into that
     * dialog's views.
     */
    public com.tonyodev.fetch2.FetchListener videoDownloadListener = new com.tonyodev.fetch2.AbstractFetchListener() {
        @Override
        public void onDeleted(com.tonyodev.fetch2.Download download) {
            Intrinsics.checkNotNullParameter(download, "download");
            // Removes the partial file, so a later tap starts a fresh download.
            new File(download.getFile()).delete();
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onProgress(com.tonyodev.fetch2.Download download, long l, long l1) {
            Intrinsics.checkNotNullParameter(download, "download");
            downloadProgress.setProgress(download.getProgress());
            // download.getProgress() is a percentage, so 42 is shown as "(42%)".
            downloadPercent.setText("(" + download.getProgress() + "%)");
        }

        @Override
        public void onError(com.tonyodev.fetch2.Download download, com.tonyodev.fetch2.Error error, Throwable throwable) {
            Intrinsics.checkNotNullParameter(download, "download");
            Intrinsics.checkNotNullParameter(error, "error");
            // In collection mode the download target is videoFile itself. Deleting it keeps a
            // broken file from counting as Saved.
            new File(download.getFile()).delete();
            Toast.makeText(activity, "Failed to download!", Toast.LENGTH_SHORT).show();
            if (downloadDialog != null)
                downloadDialog.dismiss();
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onCompleted(com.tonyodev.fetch2.Download download) {
            Intrinsics.checkNotNullParameter(download, "download");

            // Normal effects get their archive unpacked before the action resumes. Collection
            // videos were downloaded straight to videoFile, so they are ready to use.
            downloadDialog.dismiss();
            isDownloadPending = false;
            if (!isFromCollection) {
                VideoPlayActivity.UnzipEffectTask unzipEffectTask = new VideoPlayActivity.UnzipEffectTask(VideoPlayActivity.this);
                unzipEffectTask.execute();
            } else {
                // The download already wrote the gallery copy, so saving only updates the label;
                // pendingAction is cleared here because handleSaveOrShare returned early.
                if ("SaveVideo".equals(pendingAction)) {
                    pendingAction = "";
                    binding.saveIcon.setImageResource(R.drawable.ic_done);
                    binding.saveText.setText("Saved");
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
            }
            Log.d(logTag, "downloaded---" + download.getFile());
        }
    };

    /**
     * Tracks the JSON download started by fetchEffectJson.
     */
    public com.tonyodev.fetch2.FetchListener jsonDownloadListener = new com.tonyodev.fetch2.AbstractFetchListener() {
        @Override
        public void onError(com.tonyodev.fetch2.Download download, com.tonyodev.fetch2.Error error, Throwable throwable) {
            Intrinsics.checkNotNullParameter(download, "download");
            Intrinsics.checkNotNullParameter(error, "error");
            new File(download.getFile()).delete();
            Log.e(logTag, Log.getStackTraceString(throwable));
            Toast.makeText(activity, "Failed to download!", Toast.LENGTH_SHORT).show();
            // Restores the create button that startCreateVideo disabled, so the user can try
            // again.
            binding.createProgress.setVisibility(View.GONE);
            binding.createIcon.setVisibility(View.VISIBLE);
            binding.createButton.setOnClickListener(v -> startCreateVideo());
        }

        @Override
        public void onCompleted(com.tonyodev.fetch2.Download download) {
            Intrinsics.checkNotNullParameter(download, "download");

            Log.i(logTag, "download done");
            loadImageListFromJson();
        }
    };

    /**
     * Runs both when the JSON was just downloaded and when it was already on disk. It restores the
     * create button and detaches both download listeners before parsing.
     */
    public final void loadImageListFromJson() {
        binding.createProgress.setVisibility(View.GONE);
        binding.createIcon.setVisibility(View.VISIBLE);
        binding.createButton.setOnClickListener(v -> startCreateVideo());

        EffectDownloader.getInstance(activity).removeListener(jsonDownloadListener);
        EffectDownloader.getInstance(activity).removeListener(videoDownloadListener);

        try {
            // Parses only when the list is empty. For
            // {"images":[{"w":720,"h":1280},{"w":1080,"h":1080}]}, two slots of 720x1280 and
            // 1080x1080 are added, each with a null third value.
            if (imageList.size() == 0) {
                JSONObject imageJSONObject = new JSONObject(AppUtils.readFile(systemLogPath));
                JSONArray imgArray = imageJSONObject.getJSONArray("images");
                for (int i = 0; i < imgArray.length(); i++) {
                    JSONObject jsonObject = imgArray.getJSONObject(i);
                    int width = jsonObject.getInt("w");
                    int height = jsonObject.getInt("h");
                    imageList.add(new ModelCommandImages(width, height, null));
                }
            }
            // Navigation to the gallery goes through the interstitial check. A JSON error skips it
            // and deletes the file and any slots read from it, so the next create tap downloads it
            // again.
            showInterstitialThenProceed();
        } catch (JSONException e) {
            Log.e(logTag, Log.getStackTraceString(e));
            imageList.clear();
            new File(systemLogPath).delete();
        }
    }

    /**
     * Checked before every download in handleSaveOrShare; only an active network that is connected
     * counts.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null.
        // otherwise check if we are connected
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Does nothing while the player is null, which is before it is built or after onDestroy.
     * playIcon is the paused overlay, so it is hidden while playing and shown while paused.
     */
    public final void setPlayerPlaying(boolean isPlaying) {
        if (player != null) {
            if (isPlaying) {
                player.h0(true);
                binding.playIcon.setVisibility(View.GONE);
            } else {
                player.h0(false);
                binding.playIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loaded once per remote config success. It is shown in the download dialog only when no
     * Google native ad is held and this one has loaded.
     */
    public final void loadFacebookNativeAd() {
        downloadNativeAdFb = new NativeAd(activity, getString(R.string.native_download_fb));
        downloadNativeAdFb.loadAd();
    }

    /**
     * A Google request goes out for admobBannerView and a Facebook banner is loaded too. Example
     * with Google first: if the Google banner fails and Facebook then loads, pendingFallback makes
     * the Facebook handler add its banner; if Facebook loads first, bannerLoaded lets the later
     * Google failure add it.
     */
    public final void loadBannerAds() {
        bannerAdView = new AdView(activity, getString(R.string.banner_video_play_fb), AdSize.BANNER_HEIGHT_50);
        AdView.AdViewLoadConfigBuilder adViewConfig = bannerAdView.buildLoadAdConfig();
        AdRequest adRequest = new AdRequest.Builder().build();
        binding.admobBannerView.a(adRequest);
        // Facebook first: its banner is shown as soon as it loads. On error the Google view is
        // revealed if it already arrived, or later through pendingFallback.
        if (AdConfig.isFacebookPriority) {
            adViewConfig = adViewConfig.withAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    Log.i(logTag, "Ads FB ad loaded and showed");
                    binding.bannerContainer.removeAllViews();
                    binding.bannerContainer.addView(bannerAdView);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    Log.e(logTag, "Ads FBBanner: " + adError.getErrorMessage());
                    binding.bannerContainer.removeAllViews();
                    if (bannerLoaded) {
                        binding.admobBannerView.setVisibility(View.VISIBLE);
                    } else {
                        pendingFallback = true;
                        Log.e(logTag, "Ads Admob Banner: not loaded!");
                    }
                }
            });
            binding.admobBannerView.setAdListener(new AdListener() {
                @Override
                public void F() {
                    // In this branch bannerLoaded records the Google side, which the Facebook
                    // error handler checks.
                    bannerLoaded = true;
                    Log.i(logTag, "Ads Admob banner loaded");
                    if (pendingFallback)
                        binding.admobBannerView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // Google first: the Facebook banner is only recorded as loaded and is added to the
            // container only if the Google banner already failed.
            adViewConfig = adViewConfig.withAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    bannerLoaded = true;
                    Log.i(logTag, "Ads FB banner loaded");
                    if (pendingFallback) {
                        binding.bannerContainer.removeAllViews();
                        binding.bannerContainer.addView(bannerAdView);
                    }
                }
            });
            binding.admobBannerView.setAdListener(new AdListener() {
                @Override
                public void F() {
                    Log.i(logTag, "Ads Admob banner ad loaded and showed");
                    binding.admobBannerView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // The Google view is hidden before any fallback, so only one banner is
                    // visible.
                    binding.admobBannerView.setVisibility(View.GONE);
                    Log.e(logTag, "Ads Admob banner: " + loadAdError.b);
                    if (bannerLoaded) {
                        binding.bannerContainer.removeAllViews();
                        binding.bannerContainer.addView(bannerAdView);
                    } else {
                        pendingFallback = true;
                    }
                }
            });
        }
        bannerAdView.loadAd(adViewConfig.build());
    }

    /**
     * Builds an AdLoader for the download dialog's native ad. Each builder step has its own
     * RemoteException catch, so a failure in one is logged and the later steps still run.
     */
    public final void loadGoogleNativeAd() {
        String ad_unit_id = getString(R.string.native_download_gl);
        AppUtils.checkNotNull(this, "context cannot be null");
        xk2 adManagerFactory = jl2.j.b;
        jb mediationAdapter = new jb();
        AdLoader adLoader = null;
        // Builds the ad loader for the Google native ad shown in the download dialog.
        rl2 adLoaderBuilder = (rl2) new gl2(adManagerFactory, this, ad_unit_id, mediationAdapter).b(this, false);

        // A Google native ad replaces the Facebook one: the Facebook ad is destroyed and
        // googleNativeAd, which showDownloadDialog checks first, is set.
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener = nativeAd -> {
            if (downloadNativeAdFb != null)
                downloadNativeAdFb.destroy();
            googleNativeAd = nativeAd;
        };
        try {
            adLoaderBuilder.k2(new j5(loadedListener));
        } catch (RemoteException e) {
            f_2.k3("Failed to add google native ad listener", e);
        }

        VideoOptions.Builder videoOptionBuilder = new VideoOptions.Builder();
        videoOptionBuilder.a = false;
        VideoOptions videoOption = videoOptionBuilder.build();

        NativeAdOptions.Builder nativeAdOptionBuilder = new NativeAdOptions.Builder();
        nativeAdOptionBuilder.e = videoOption;
        NativeAdOptions nativeAdOption = nativeAdOptionBuilder.build();
        try {
            adLoaderBuilder.B3(new o2(nativeAdOption));
        } catch (RemoteException e) {
            f_2.k3("Failed to specify native ad options", e);
        }

        // nativeAdLoaded is set only from this listener's F callback. The dialog's dismiss handler
        // needs both it and googleNativeAd before it swaps in a new ad.
        AdListener adListener = new AdListener() {
            @Override
            public void F() {
                nativeAdLoaded = true;
            }
        };
        try {
            adLoaderBuilder.h2(new hk2(adListener));
        } catch (RemoteException e) {
            f_2.k3("Failed to set AdListener.", e);
        }

        try {
            adLoader = new AdLoader(this, adLoaderBuilder.s3());
        } catch (RemoteException e) {
            f_2.e3("Failed to build AdLoader.", e);
        }

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Commons IO copyFile throws an IOException when src is missing and replaces dst if it exists;
     * the caller only calls it when dst is missing.
     */
    public final void copyFile(File src, File dst) throws IOException {
        Log.d("CreateVideo", "source---" + src.getAbsolutePath());
        Log.d("CreateVideo", "destination---" + dst.getAbsolutePath());
        org.apache.commons.io.FileUtils.copyFile(src, dst);
    }

    /**
     * Copies output_video.mp4 from the effect folder to videoFile, and copies only when videoFile
     * doesn't exist yet. The doubled separator in the source path is collapsed by File.
     */
    @SuppressLint("SetTextI18n")
    public final void saveVideoToGallery() {
        // The download is done by the time this runs, so the listener is no longer needed.
        EffectDownloader.getInstance(activity).removeListener(videoDownloadListener);

        File dest = new File(getFilesDir().getAbsolutePath() + File.separator + effectBaseName + File.separator + "/output_video.mp4");

        Log.d(logTag, "open save activity dest---" + videoFile.getAbsolutePath());
        if (!videoFile.exists()) {
            try {
                // If the source file is missing, the IOException is only logged and the label
                // stays unchanged.
                copyFile(dest, videoFile);
                AdConfig.scanFile(activity, videoFile);
                // The toast is limited to SaveVideo because shareVideo also calls this method, and
                // that path stays quiet.
                if (pendingAction.equals("SaveVideo")) {
                    Toast.makeText(activity, "Video is saved", Toast.LENGTH_SHORT).show();
                }
                binding.saveIcon.setImageResource(R.drawable.ic_done);
                binding.saveText.setText("Saved");
            } catch (IOException e) {
                Log.e(logTag + " File:", Log.getStackTraceString(e));
            }
        } else {
            binding.saveIcon.setImageResource(R.drawable.ic_done);
            binding.saveText.setText("Saved");
            if (pendingAction.equals("SaveVideo")) {
                Toast.makeText(activity, "Already saved", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Gate before leaving the screen. Once adDuration has passed, the preferred network's create
     * interstitial is tried first and then the other. Showing one returns without navigating and
     * leaves pendingAction set. No loaded ad, or too little time since the last one, goes straight
     * to navigateAfterAction.
     */
    public final void showInterstitialThenProceed() {
        if ((System.currentTimeMillis() - AdPreferences.getLastAdTime(this)) >= AdConfig.adDuration) {
            if (AdConfig.isFacebookPriority) {
                if (createInterstitialFb != null && createInterstitialFb.isAdLoaded()) {
                    createInterstitialFb.show();
                    interstitialPending = false;
                    return;
                } else {
                    Log.i("AdZone>>>", "Ad not loaded");
                    if (createInterstitial != null && createInterstitial.isLoaded()) {
                        createInterstitial.show();
                        interstitialPending = false;
                        return;
                    }
                }
            } else {
                if (createInterstitial != null && createInterstitial.isLoaded()) {
                    createInterstitial.show();
                    interstitialPending = false;
                    return;
                }
                if (createInterstitialFb != null && createInterstitialFb.isAdLoaded()) {
                    createInterstitialFb.show();
                    interstitialPending = false;
                    return;
                }
            }
        }
        navigateAfterAction();
    }

    /**
     * Re-checks permission instead of reading grantResults or requestCode, and replays
     * pendingAction when granted. A denial leaves pendingAction set and does nothing more. The
     * "CreateVideo" branch repeats what startCreateVideo does after its own permission check.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (AdConfig.hasPermission(activity, AdConfig.storagePermission)) {
            if ("SaveVideo".equals(pendingAction)) {
                handleSaveOrShare();
            } else if ("CreateVideo".equals(pendingAction)) {
                pendingAction = "CreateVideo";
                Log.d(logTag, "Create btn clicked request permission than show ad---" + pendingAction);
                File systemLogFilePath = new File(systemLogPath);
                if (!systemLogFilePath.exists()) {
                    binding.createButton.setOnClickListener(null);
                    binding.createProgress.setVisibility(View.VISIBLE);
                    binding.createIcon.setVisibility(View.GONE);
                    fetchEffectJson();
                } else {
                    loadImageListFromJson();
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
     * Acts at once when videoFile exists. Otherwise it starts a download and returns early, so
     * pendingAction survives until the download or unzip callback replays it. pendingAction is
     * cleared only on the immediate path.
     */
    @SuppressLint("SetTextI18n")
    public final void handleSaveOrShare() {
        if (isFromCollection) {
            if (videoFile.exists()) {
                binding.saveIcon.setImageResource(R.drawable.ic_done);
                binding.saveText.setText("Saved");
                switch (pendingAction) {
                    case "SaveVideo":
                        // In collection mode videoFile is the saved copy itself, so nothing needs
                        // copying.
                        Toast.makeText(activity, "Already saved", Toast.LENGTH_SHORT).show();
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
                    default:
                        break;
                }
            } else {
                if (isNetworkAvailable()) {
                    setPlayerPlaying(false);

                    showDownloadDialog();
                    return;

                } else {
                    Toast.makeText(activity, "No internet connection!", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } else {
            if (videoFile.exists()) {
                binding.saveIcon.setImageResource(R.drawable.ic_done);
                binding.saveText.setText("Saved");
                switch (pendingAction) {
                    case "SaveVideo":
                        // With videoFile present, saveVideoToGallery skips the copy and shows
                        // "Already saved".
                        saveVideoToGallery();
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
                    default:
                        break;
                }
            } else {
                if (isNetworkAvailable()) {

                    setPlayerPlaying(false);

                    showDownloadDialog();
                    return;

                } else {
                    Toast.makeText(activity, "No internet connection!", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        // Reached only when the action ran immediately; the early returns above keep pendingAction
        // for the download callbacks.
        pendingAction = "";
    }

    /**
     * Starts the download and registers videoDownloadListener, then builds the progress dialog.
     * Normal effects fetch effect.downloadUrl into effectZipFile; collection videos fetch
     * effect.videoUrl straight into videoFile.
     */
    public final void showDownloadDialog() {
        String effectFile = videoFile.getAbsolutePath();
        if (!isFromCollection) {
            effectFile = effectZipFile.getAbsolutePath();
            EffectDownloader.startDownload(activity, effect.downloadUrl, effectFile);
        } else {
            EffectDownloader.startDownload(activity, effect.videoUrl, effectFile);
        }

        EffectDownloader.getInstance(activity).addListener(videoDownloadListener);
        downloadStarted = true;

        //downloading progress creator
        final DialogCreatingVideoBinding dialogBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_creating_video, null, false);
        downloadDialog = new Dialog(activity, R.style.MyAlertDialog);
        // Not cancelable, so the dialog closes only through the cancel button, a download error or
        // completion.
        downloadDialog.setCancelable(false);
        downloadDialog.setContentView(dialogBinding.mRoot);
        downloadDialog.show();
        dialogBinding.contentLayout.setOnClickListener(null);

        downloadProgress = dialogBinding.progressBar;
        downloadPercent = dialogBinding.progressText;

        dialogBinding.titleText.setText("Downloading Effect");

        // Clears the progress bar and stops the download through EffectDownloader; dismissing also
        // runs the native ad refresh below.
        dialogBinding.cancelButton.setOnClickListener(v -> {
            downloadStarted = false;
            Log.d(logTag, "cancle download---" + downloadStarted);
            downloadProgress.setProgress(0);
            downloadDialog.dismiss();
            EffectDownloader.getInstance(activity).cancelDownload();
        });

        // After a Google native ad has been shown and marked loaded, it is dropped and a new one
        // is requested for the next dialog.
        downloadDialog.setOnDismissListener(dialog -> {
            if (googleNativeAd != null && nativeAdLoaded) {
                googleNativeAd.a();
                googleNativeAd = null;
                nativeAdLoaded = false;
                loadGoogleNativeAd();
            }
        });

        // Google is preferred here whatever the remote priority is. With neither ad ready,
        // adLayout keeps its inflated visibility.
        if (googleNativeAd != null) {
            dialogBinding.adLayout.setVisibility(View.VISIBLE);
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                    .inflate(R.layout.native_google, null);
            dialogBinding.googleAdContainer.removeAllViews();
            dialogBinding.googleAdContainer.addView(adView);
            populateGoogleNativeAdView(googleNativeAd, adView);
        } else if (downloadNativeAdFb != null && downloadNativeAdFb.isAdLoaded()) {
            dialogBinding.adLayout.setVisibility(View.VISIBLE);
            dialogBinding.fbAdContainer.setVisibility(View.VISIBLE);
            populateFacebookNativeAdView(dialogBinding);
        }
    }

    /**
     * Each asset view is found by id first, since the getters below read those assignments back.
     * Optional assets with a null value are hidden: INVISIBLE keeps their space, while the icon
     * uses GONE and collapses it. setNativeAd comes last, after every asset view is filled.
     */
    public final void populateGoogleNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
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

        z4 nativeAdImpl = (z4) nativeAd;
        if (nativeAdImpl.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAdImpl.c.b_3);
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
     * Pauses playback and, in normal mode, saves to the gallery first so that videoFile exists for
     * FileProvider. The authority, package name plus ".provider", must match the provider declared
     * for this app.
     */
    public final void shareVideo(String app) {
        setPlayerPlaying(false);
        Bundle bundle = new Bundle();
        bundle.putString("video_name", effectName);
        if (!isFromCollection) {
            saveVideoToGallery();
        }
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", videoFile);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // Share text is the SHARE_TEXT resource followed directly by the app's package name.
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.SHARE_TEXT) + getApplication().getPackageName());
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        if (app.equals("Insta")) {
            shareIntent.setPackage("com.instagram.android");
        } else if (app.equals("WhatsApp")) {
            shareIntent.setPackage("com.whatsapp");
        }
        // New share interstitials are requested after the chooser opens. If neither has finished
        // loading when the chooser returns, onActivityResult shows nothing.
        startActivityForResult(Intent.createChooser(shareIntent, "Share video"), shareRequestCode);

        //Load ad
        shareInterstitialFb = new InterstitialAd(activity, getString(R.string.inter_share_video_fb));
        shareInterstitialFb.loadAd();
        shareInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
        shareInterstitial.setAdUnitId(getString(R.string.inter_share_video_gl));
        shareInterstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Only a return from the share chooser shows an ad, and the order follows isFacebookPriority.
     * At most one ad is shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == shareRequestCode) {
            if (AdConfig.isFacebookPriority) {
                if (shareInterstitialFb != null && shareInterstitialFb.isAdLoaded()) {
                    shareInterstitialFb.show();
                } else if (shareInterstitial != null && shareInterstitial.isLoaded()) {
                    shareInterstitial.show();
                }
            } else {
                if (shareInterstitial != null && shareInterstitial.isLoaded()) {
                    shareInterstitial.show();
                } else if (shareInterstitialFb != null && shareInterstitialFb.isAdLoaded()) {
                    shareInterstitialFb.show();
                }
            }
        }
    }

    /**
     * Always sets "CreateVideo" and pauses playback. While the JSON downloads, the create button's
     * listener is removed, so extra taps can't start extra downloads.
     */
    public final void startCreateVideo() {
        pendingAction = "CreateVideo";
        Log.d(logTag, "Create btn clicked---" + pendingAction);
        setPlayerPlaying(false);
        File systemLogFilePath = new File(systemLogPath);
        if (AdConfig.hasPermission(activity, AdConfig.storagePermission)) {
            if (!systemLogFilePath.exists()) {
                binding.createButton.setOnClickListener(null);
                binding.createProgress.setVisibility(View.VISIBLE);
                binding.createIcon.setVisibility(View.GONE);
                fetchEffectJson();
            } else {
                loadImageListFromJson();
            }
        } else {
            // onRequestPermissionsResult finishes the create flow when the permission is granted.
            ActivityCompat.requestPermissions(activity, AdConfig.storagePermission, 1234);
        }
    }

    /**
     * unregisterView runs first, so views registered for an earlier dialog are released before the
     * new layout is bound.
     */
    public final void populateFacebookNativeAdView(DialogCreatingVideoBinding dialogBinding) {
        // Unregister last ad
        downloadNativeAdFb.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);

        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_fb, dialogBinding.fbAdContainer, false);
        dialogBinding.fbAdContainer.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, downloadNativeAdFb, dialogBinding.fbAdContainer);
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

        nativeAdTitle.setText(downloadNativeAdFb.getAdvertiserName());
        nativeAdBody.setText(downloadNativeAdFb.getAdBodyText());
        nativeAdSocialContext.setText(downloadNativeAdFb.getAdSocialContext());
        // The call-to-action text is set even when the button is hidden, so hasCallToAction alone
        // decides what the user sees.
        nativeAdCallToAction.setVisibility(downloadNativeAdFb.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(downloadNativeAdFb.getAdCallToAction());
        sponsoredLabel.setText(downloadNativeAdFb.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are clickable; the media and icon views are
        // passed separately.
        downloadNativeAdFb.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Doesn't call super; the screen closes through navigateAfterAction's "OnBack" branch after
     * the interstitial check. If an interstitial shows, pendingAction stays "OnBack".
     */
    @Override
    public void onBackPressed() {
        pendingAction = "OnBack";
        showInterstitialThenProceed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops adCheckTask from requesting interstitials while the screen is in the background.
        isPaused = true;
        setPlayerPlaying(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // AdConfig.shouldFinish is checked on every resume, so setting it elsewhere closes this
        // screen the next time it comes to the front.
        if (AdConfig.shouldFinish)
            finish();
    }

    /**
     * Static entry point that runs the whole create flow on a given instance, with the same
     * permission and JSON checks as a button tap.
     */
    public static void retryCreateVideo(VideoPlayActivity activity) {
        activity.startCreateVideo();
    }
}
