/*
 * Shows a looping preview of a video and shares it to Instagram, either as is or after FFmpeg pads
 * it onto a white square canvas. onCreate reads the path, size, duration and output path from the
 * intent, sizes the preview container and builds the player. The square button either shares an
 * existing square file or starts an asynchronous FFmpeg run whose log lines drive the progress bar
 * through updateProgress. While converting is true, taps and back presses only shake the play
 * icon. Each share opens a chooser for a result and loads interstitials; onActivityResult shows
 * one, and dismissing it rebuilds the player after 500 ms with the source picked by useInstaPath.
 */
package com.ai.videoeffects.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.FileProvider;

import com.ai.videoeffects.MyApplication;
import com.arthenica.mobileffmpeg.Config;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.google.android.exoplayer2.ui.PlayerView;
import com.vidstar.videoeffects.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import app.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.video.effects.utils.AdConfig;
import app.databinding.bindings.ActivityInstaCropBinding;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.regex.Pattern;

public class InstaSquareActivity extends AppCompatActivity {

    public ActivityInstaCropBinding binding;
    public Activity activity;
    /**
     * Source video path from the intent, used as the FFmpeg input and as the shared file when the
     * original is chosen.
     */
    public String videoPath;
    /**
     * Output path of the square video; whether this file exists decides if a tap encodes or shares
     * at once.
     */
    public String instaPath;
    /**
     * Pixel size of the source, the horizontal offset that centers it on a height-by-height
     * canvas, and the duration in seconds used both as the FFmpeg -t limit and as the progress
     * denominator.
     */
    public int width, height, offsetX, videoDuration;
    public com.google.android.gms.ads.InterstitialAd googleInterstitial;
    public InterstitialAd fbInterstitial;
    public DataSource.Factory dataSourceFactory;
    public ExoPlayer player;
    public PlayerView playerView;
    /**
     * Selects which file preparePlayer loads; set true only after a successful conversion and
     * false by the original-share button.
     */
    public boolean useInstaPath = false;
    public int shareRequestCode = 100;
    public boolean converting = false;

    /**
     * Parses the time= field of an FFmpeg log line and turns it into a percent of videoDuration.
     * The capture is split on colons and dots, so hours, minutes and whole seconds are read and
     * the part after the dot is ignored: time=00:01:30.50 gives 0*3600 + 60 + 30 = 90 seconds, and
     * with videoDuration 180 the bar is set to 50. Lines with no time field or fewer than three
     * parts leave the bar unchanged.
     */
    public void updateProgress(LogMessage hLog) {
        String logMessage = hLog.text;
        Scanner sc = new Scanner(logMessage);
        String matchedString = sc.findWithinHorizon(Pattern.compile("(?<=time=)[\\d:.]*"), 0);
        if (matchedString != null) {
            String[] matchedSplit = matchedString.split("[:|.]");
            if (matchedSplit.length >= 3) {
                // A zero duration would divide by zero, so no progress is shown in that case.
                if (videoDuration != 0) {
                    float progressPercent = (((Integer.parseInt(matchedSplit[0]) * 3600 + Integer.parseInt(matchedSplit[1]) * 60 + Float.parseFloat(matchedSplit[2])) / videoDuration) * 100);
                    // Clamped so the bar never goes past 100.
                    progressPercent = (progressPercent > 100) ? 100 : progressPercent;
                    int progress = (int) progressPercent;
                    binding.progressBar.setProgress(progress);
                    Log.d("FFMPEG>>>", "=======PROGRESS======== " + progressPercent);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving mid-conversion is refused; the shake is the only feedback.
        if (converting) {
            shakeLayout();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_insta_crop);
        activity = this;
        videoPath = getIntent().getStringExtra("VideoPath");
        // Defaults of 540x960 and 10 seconds apply when the intent lacks these extras.
        width = getIntent().getIntExtra("Width", 540);
        height = getIntent().getIntExtra("Height", 960);
        videoDuration = getIntent().getIntExtra("videoDuration", 10);
        instaPath = getIntent().getStringExtra("instaPath");
        // Example: 540x960 gives (960 - 540) / 2 = 210, so the 540-wide frame sits centered on a
        // 960x960 canvas with 210 white pixels on each side.
        offsetX = (height - width) / 2;
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.rootLayout);
        // For a portrait source the W prefix makes the container's width follow its height at
        // width:height; otherwise the height follows the width. Both ad listeners re-apply the
        // same ratio.
        if (height > width)
            set.setDimensionRatio(binding.videoContainer.getId(), "W," + width + ":" + height);
        else
            set.setDimensionRatio(binding.videoContainer.getId(), "H," + width + ":" + height);
        set.applyTo(binding.rootLayout);
        dataSourceFactory = MyApplication.instance.createDataSourceFactory(true);
        playerView = binding.playerView;
        preparePlayer();
        // A tap negates the value player.o0() returns and passes it to setPlayerPlaying; during
        // conversion it only shakes.
        binding.videoLayout.setOnClickListener(view -> {
            if (!converting) {
                if (player != null) {
                    setPlayerPlaying(!player.o0());
                }
            } else {
                shakeLayout();
            }
        });
        // Pauses first, then either shares an already written square file straight away or shows
        // the progress bar and encodes it. useInstaPath is left unchanged on the direct share, so
        // the preview source is not switched there.
        binding.instaSquareButton.setOnClickListener(view -> {
            setPlayerPlaying(false);
            File f = new File(instaPath);
            if (f.exists()) {
                shareVideo(true);
            } else {
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.shareLayout.setVisibility(View.GONE);
                binding.statusText.setText(getResources().getString(R.string.insta_square_video_command_text));
                startSquareConversion();
            }
        });
        // Shares the untouched source and makes the next rebuilt player load the source again.
        binding.originalShareButton.setOnClickListener(view -> {
            useInstaPath = false;
            shareVideo(false);
        });
        binding.backButton.setOnClickListener(view -> {
            if (converting) {
                shakeLayout();
            } else {
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is paused, then a() is called and the reference cleared, so later null checks
        // skip it.
        setPlayerPlaying(false);
        if (player != null) {
            player.a();
            player = null;
        }
        // Detaching the log callback stops FFmpeg log lines from reaching updateProgress on this
        // destroyed screen.
        Config.logCallbackFunction = null;
    }

    @SuppressLint("SetTextI18n")
    public final void startSquareConversion() {
        // Stays true until the run returns. It blocks back, tap-to-play and the back button.
        converting = true;
        // Example for 540x960 and 10 s: -i videoPath -t 10 -filter_complex
        // color=color=white:size=960x960[v1];[v1][0]overlay=210:0 -preset fast instaPath. The
        // white square is the base, and input 0 is laid over it at x=210, y=0.
        ArrayList<String> command = new ArrayList<>();
        command.add("-i");
        command.add(videoPath);
        command.add("-t");
        command.add("" + videoDuration);
        command.add("-filter_complex");
        command.add("color=color=white:size=" + height + "x" + height + "[v1];[v1][0]overlay=" + offsetX + ":0");
        command.add("-preset");
        command.add("fast");
        command.add(instaPath);
        String[] cmds = command.toArray(new String[0]);
        // Any other return code gives the buttons back and drops a partial square file.
        ExecuteCallback callback = (id, returnCode) -> {
            // return code 0 means the conversion succeeded
            if (returnCode == 0) {
                // On success the bar is reset and hidden, the share buttons return, the preview
                // flag switches to the square file and Instagram sharing starts at once.
                converting = false;
                binding.progressBar.setProgress(0);
                binding.progressBar.setVisibility(View.GONE);
                binding.shareLayout.setVisibility(View.VISIBLE);
                binding.statusText.setText(getResources().getString(R.string.insta_square_video_text));
                useInstaPath = true;
                shareVideo(true);
            } else {
                converting = false;
                binding.progressBar.setVisibility(View.GONE);
                binding.shareLayout.setVisibility(View.VISIBLE);
                binding.statusText.setText("");
                new File(instaPath).delete();
            }
        };
        // Each run takes a fresh id from the library's shared counter before its task is submitted
        // to the thread pool; the callback above receives that run's return code.
        long executionId = FFmpeg.executionIdCounter.incrementAndGet();
        new com.arthenica.mobileffmpeg.AsyncFFmpegExecuteTask(executionId, cmds, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // The progress hook is installed right after starting and stays until onDestroy clears it,
        // so every later run updates the same bar.
        Config.logCallbackFunction = this::updateProgress;
    }

    /**
     * Builds the player only when none exists, then always prepares it with the file chosen by
     * useInstaPath and starts playback. It runs from onCreate and from restartPlayback after an
     * ad, which is how a finished square video reaches the preview.
     */
    public final void preparePlayer() {
        if (player == null) {
            AppUtils.checkState(!false);
            // buffer duration sanity checks of the load control
            DefaultLoadControl.assertGreaterOrEqual(5000, 0, "bufferForPlaybackMs", "0");
            DefaultLoadControl.assertGreaterOrEqual(5000, 0, "bufferForPlaybackAfterRebufferMs", "0");
            DefaultLoadControl.assertGreaterOrEqual(5000, 5000, "minBufferMs", "bufferForPlaybackMs");
            DefaultLoadControl.assertGreaterOrEqual(5000, 5000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
            DefaultLoadControl.assertGreaterOrEqual(150000, 5000, "maxBufferMs", "minBufferMs");
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(activity);
            // prefer extension renderers
            renderersFactory.b = 2;
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(activity);
            new DefaultLoadControl();
            DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(activity);
            // The player is tied to the calling thread's looper, falling back to the main looper
            // when that thread has none.
            Looper looper = Looper.myLooper();
            looper = looper == null ? Looper.getMainLooper() : looper;
            AnalyticsCollector analyticsCollector = new AnalyticsCollector(Clock.DEFAULT);
            Clock clock = Clock.DEFAULT;
            AppUtils.checkState(!false);
            // Memory is handed out in 64 KiB segments.
            final DefaultAllocator allocator = new DefaultAllocator(true, 65536);
            // The constructor gets the same 5000 and 150000 values the asserts above checked, so
            // those checks hold for this configuration.
            final DefaultLoadControl loadControl = new DefaultLoadControl(allocator, 5000, 5000, 150000, 5000, 5000, -1, true, 0, false);
            AppUtils.checkState(!false);
            AppUtils.checkState(!false);
            player = new SimpleExoPlayer(activity, renderersFactory, trackSelector, loadControl, DrmSessionManager.DUMMY, bandwidthMeter, analyticsCollector, clock, looper);
            // No controls are shown; play and pause come only from taps on the video layout and
            // from setPlayerPlaying.
            playerView.setPlayer(player);
            playerView.setUseController(false);
            player.x0(new Player.EventListener() {
                @Override
                public void f(boolean playWhenReady, int playbackState) {
                    // restart from the beginning once playback has ended
                    if (playbackState == 4) {
                        player.seekTo(0L);
                    }
                }
            });
        }
        // A new progressive source is built on every call, with the plain path string parsed as a
        // URI.
        player.prepare(new ProgressiveMediaSource(
                (useInstaPath ? Uri.parse(instaPath) : Uri.parse(videoPath)),
                dataSourceFactory,
                new DefaultExtractorsFactory(),
                DrmSessionManager.DUMMY,
                new DefaultLoadErrorHandlingPolicy(),
                null,
                1048576,
                null));
        setPlayerPlaying(true);
    }

    public static void restartPlayback(InstaSquareActivity activity) {
        // A screen destroyed within the ad's 500 ms delay gets no new player.
        if (!activity.isDestroyed())
            activity.preparePlayer();
    }

    /**
     * Does nothing until a player exists. Otherwise it passes the flag to h0 and shows the play
     * icon exactly when the flag is false, so the icon mirrors the requested state.
     */
    @SuppressLint("SetTextI18n")
    public final void setPlayerPlaying(boolean value) {
        if (player != null) {
            if (value) {
                player.h0(true);
                binding.playIcon.setVisibility(View.GONE);
            } else {
                player.h0(false);
                binding.playIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called on every share. It replaces both interstitial objects with new ones and starts
     * loading them, so onActivityResult can show one when the chooser returns. Both listeners drop
     * the current player, then after 500 ms re-apply the container ratio and rebuild playback
     * through restartPlayback.
     */
    public final void loadInterstitialAds() {
        fbInterstitial = new InterstitialAd(activity, getString(R.string.inter_share_video_fb));
        InterstitialAd.InterstitialAdLoadConfigBuilder builder = fbInterstitial.buildLoadAdConfig();
        builder.withAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // Clearing the reference makes preparePlayer build a new player rather than reuse
                // this one.
                if (player != null) {
                    player.a();
                    player = null;
                }
                new Handler().postDelayed(() -> {
                    ConstraintSet set = new ConstraintSet();
                    set.clone(binding.rootLayout);
                    if (height > width)
                        set.setDimensionRatio(binding.videoContainer.getId(), "W," + width + ":" + height);
                    else
                        set.setDimensionRatio(binding.videoContainer.getId(), "H," + width + ":" + height);
                    set.applyTo(binding.rootLayout);
                    InstaSquareActivity.restartPlayback(InstaSquareActivity.this);
                }, 500);
            }
        });
        fbInterstitial.loadAd(builder.build());
        googleInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
        googleInterstitial.setAdUnitId(getString(R.string.inter_share_video_gl));
        googleInterstitial.loadAd(new AdRequest.Builder().build());
        googleInterstitial.setAdListener(new AdListener() {
            @Override
            public void k() {
                if (player != null) {
                    player.a();
                    player = null;
                }
                new Handler().postDelayed(() -> {
                    ConstraintSet set = new ConstraintSet();
                    set.clone(binding.rootLayout);
                    if (height > width)
                        set.setDimensionRatio(binding.videoContainer.getId(), "W," + width + ":" + height);
                    else
                        set.setDimensionRatio(binding.videoContainer.getId(), "H," + width + ":" + height);
                    set.applyTo(binding.rootLayout);
                    InstaSquareActivity.restartPlayback(InstaSquareActivity.this);
                }, 500);
            }
        });

    }

    /**
     * Gives visible refusal when input arrives during conversion; only the play icon moves.
     */
    public final void shakeLayout() {
        Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake_error);
        binding.playIcon.startAnimation(shake);
    }

    /**
     * Wraps the chosen file in a FileProvider content URI whose authority is the package name plus
     * .provider. It sends that URI to the Instagram package through a chooser, with the share text
     * followed by the package name. getUriForFile runs outside the try, so only failures while
     * building or starting the chooser are caught and logged.
     */
    public final void shareVideo(boolean isInstaPath) {
        File videoFile;
        if (isInstaPath)
            videoFile = new File(instaPath);
        else
            videoFile = new File(videoPath);
        String authority = getApplicationContext().getPackageName() + ".provider";
        Uri fileUri = FileProvider.getUriForFile(activity, authority, videoFile);
        try {
            Intent myVideoIntent = new Intent(Intent.ACTION_SEND);
            myVideoIntent.setPackage("com.instagram.android");
            myVideoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            myVideoIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            myVideoIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.SHARE_TEXT) + getApplication().getPackageName());
            myVideoIntent.setType("video/*");
            startActivityForResult(Intent.createChooser(myVideoIntent, "Share video"), shareRequestCode);
            // Ads start loading while the chooser is open, so one may be ready when
            // onActivityResult runs.
            loadInterstitialAds();
        } catch (Exception e) {
            Log.e("tag", Log.getStackTraceString(e));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, cancelled or not, and at most one ad is shown per return.
        if (requestCode == shareRequestCode) {
            // the flag decides which ad network is tried first
            if (AdConfig.isFacebookPriority) {
                if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                    fbInterstitial.show();
                } else if (googleInterstitial != null && googleInterstitial.isLoaded()) {
                    googleInterstitial.show();
                }
            } else {
                if (googleInterstitial != null && googleInterstitial.isLoaded()) {
                    googleInterstitial.show();
                } else if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                    fbInterstitial.show();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here keeps the preview from playing behind the chooser or another app.
        setPlayerPlaying(false);
    }
}
