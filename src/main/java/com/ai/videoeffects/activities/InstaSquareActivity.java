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

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import g.z.t;

import app.video.effects.utils.AdConfig;
import app.databinding.bindings.ActivityInstaCropBinding;
import h.c.a.c;
import h.c.a.d;
import h.c.a.h_2;
import h.g.b.b.b0;
import h.g.b.b.f1.m_2;
import h.g.b.b.j1.s;
import h.g.b.b.n1.l_2;
import h.g.b.b.n1.o_2;
import h.g.b.b.n1.p_2;
import h.g.b.b.n1.u;
import h.g.b.b.o1.f_2;
import h.g.b.b.r0;
import h.g.b.b.x;
import h.g.b.b.x0;
import h.g.b.b.z;

import java.io.File;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.regex.Pattern;

public class InstaSquareActivity extends AppCompatActivity {

    public ActivityInstaCropBinding binding;
    public Activity activity;
    public String videoPath;
    public String instaPath;
    public int width, height, offsetX, videoDuration;
    public h.g.b.c.a.k_2 googleInterstitial;
    public InterstitialAd fbInterstitial;
    public l_2.a dataSourceFactory;
    public b0 player;
    public PlayerView playerView;
    public boolean useInstaPath = false;
    public int shareRequestCode = 100;
    public boolean converting = false;

    public void updateProgress(h_2 hLog) {
        String logMessage = hLog.c;
        Scanner sc = new Scanner(logMessage);
        String matchedString = sc.findWithinHorizon(Pattern.compile("(?<=time=)[\\d:.]*"), 0);
        // Only log lines with a "time=" stamp move the bar; other lines change nothing.
        if (matchedString != null) {
            // The class splits on ':', '|' or '.', so index 2 is always the whole seconds.
            String[] matchedSplit = matchedString.split("[:|.]");
            if (matchedSplit.length >= 3) {
                // A zero duration would make the quotient infinite or NaN, so those lines are
                // skipped.
                if (videoDuration != 0) {
                    // The time becomes seconds over videoDuration, as a percentage. For
                    // "00:01:23.45" the pieces are 00, 01, 23 and 45, the fraction is dropped, and
                    // 83 s of a 166 s video gives 50.
                    float progressPercent = (((Integer.parseInt(matchedSplit[0]) * 3600 + Integer.parseInt(matchedSplit[1]) * 60 + Float.parseFloat(matchedSplit[2])) / videoDuration) * 100);
                    // The stamp can run past videoDuration, so the bar is capped at 100.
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
        // Leaving is blocked while the square video is being encoded; the play icon shakes
        // instead.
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
        width = getIntent().getIntExtra("Width", 540);
        height = getIntent().getIntExtra("Height", 960);
        // The defaults apply only when the caller passes no extras. The duration is both the -t
        // cut and the progress denominator, so the two stay in step.
        videoDuration = getIntent().getIntExtra("videoDuration", 10);
        instaPath = getIntent().getStringExtra("instaPath");
        // The video's left edge on a height-by-height square that centres it. With the 540x960
        // defaults this is (960 - 540) / 2 = 210.
        offsetX = (height - width) / 2;
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.rootLayout);
        // Portrait and landscape sources get a different leading letter in the ratio string, so
        // the container keeps the width:height shape either way.
        if (height > width)
            set.setDimensionRatio(binding.videoContainer.getId(), "W," + width + ":" + height);
        else
            set.setDimensionRatio(binding.videoContainer.getId(), "H," + width + ":" + height);
        set.applyTo(binding.rootLayout);
        dataSourceFactory = MyApplication.instance.createDataSourceFactory(true);
        playerView = binding.playerView;
        preparePlayer();
        binding.videoLayout.setOnClickListener(view -> {
            if (!converting) {
                if (player != null) {
                    setPlayerPlaying(!player.o0());
                }
            } else {
                shakeLayout();
            }
        });
        binding.instaSquareButton.setOnClickListener(view -> {
            setPlayerPlaying(false);
            File f = new File(instaPath);
            // A square file left by an earlier run is shared as is, with no second encode.
            if (f.exists()) {
                shareVideo(true);
            } else {
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.shareLayout.setVisibility(View.GONE);
                binding.statusText.setText(getResources().getString(R.string.insta_square_video_command_text));
                startSquareConversion();
            }
        });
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
        // The player is released and nulled so later callbacks that check for null skip it.
        setPlayerPlaying(false);
        if (player != null) {
            player.a();
            player = null;
        }
        Config.a = null;
    }

    @SuppressLint("SetTextI18n")
    public final void startSquareConversion() {
        // Stays true until the run returns. It blocks back, tap-to-play and the back button.
        converting = true;
        ArrayList<String> command = new ArrayList<>();
        command.add("-i");
        command.add(videoPath);
        command.add("-t");
        command.add("" + videoDuration);
        command.add("-filter_complex");
        // A white height-by-height canvas with the source laid over it at offsetX, 0.
        command.add("color=color=white:size=" + height + "x" + height + "[v1];[v1][0]overlay=" + offsetX + ":0");
        command.add("-preset");
        command.add("fast");
        command.add(instaPath);
        String[] cmds = command.toArray(new String[0]);
        // Any other return code gives the buttons back and drops a partial square file.
        c callback = (id, returnCode) -> {
            // return code 0 means the conversion succeeded
            if (returnCode == 0) {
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
        // Each run gets a fresh id from the shared counter.
        long executionId = d.a.incrementAndGet();
        new h.c.a.b(executionId, cmds, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Log lines from the run go to updateProgress.
        Config.a = this::updateProgress;
    }

    public final void preparePlayer() {
        // An existing player is kept. Only a new media source is loaded into it.
        if (player == null) {
            t.u(!false);
            // buffer duration sanity checks of the load control
            x.a(5000, 0, "bufferForPlaybackMs", "0");
            x.a(5000, 0, "bufferForPlaybackAfterRebufferMs", "0");
            x.a(5000, 5000, "minBufferMs", "bufferForPlaybackMs");
            x.a(5000, 5000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
            x.a(150000, 5000, "maxBufferMs", "minBufferMs");
            z renderersFactory = new z(activity);
            // prefer extension renderers
            renderersFactory.b = 2;
            h.g.b.b.l1.c trackSelector = new h.g.b.b.l1.c(activity);
            new x();
            p_2 bandwidthMeter = p_2.j(activity);
            Looper looper = Looper.myLooper();
            // Falls back to the main looper when the calling thread has none.
            looper = looper == null ? Looper.getMainLooper() : looper;
            h.g.b.b.b1.a analyticsCollector = new h.g.b.b.b1.a(f_2.a);
            f_2 clock = f_2.a;
            t.u(!false);
            final o_2 allocator = new o_2(true, 65536);
            final x loadControl = new x(allocator, 5000, 5000, 150000, 5000, 5000, -1, true, 0, false);
            t.u(!false);
            t.u(!false);
            player = new x0(activity, renderersFactory, trackSelector, loadControl, m_2.a_5, bandwidthMeter, analyticsCollector, clock, looper);
            playerView.setPlayer((x0) player);
            playerView.setUseController(false);
            player.x0(new r0.a() {
                @Override
                public void f(boolean playWhenReady, int playbackState) {
                    // restart from the beginning once playback has ended
                    if (playbackState == 4) {
                        player.G0(0L);
                    }
                }
            });
        }
        // Once useInstaPath is set, a rebuilt player shows the converted square file instead of
        // the source.
        player.b(new s(
                (useInstaPath ? Uri.parse(instaPath) : Uri.parse(videoPath)),
                dataSourceFactory,
                new h.g.b.b.g1.f_2(),
                m_2.a_5,
                new u(),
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

    @SuppressLint("SetTextI18n")
    public final void setPlayerPlaying(boolean value) {
        if (player != null) {
            if (value) {
                // The play icon shows only while playback is paused.
                player.h0(true);
                binding.playIcon.setVisibility(View.GONE);
            } else {
                player.h0(false);
                binding.playIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void loadInterstitialAds() {
        // New ad objects are made on each share, replacing those from before.
        fbInterstitial = new InterstitialAd(activity, getString(R.string.inter_share_video_fb));
        InterstitialAd.InterstitialAdLoadConfigBuilder builder = fbInterstitial.buildLoadAdConfig();
        builder.withAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // The player is released on dismissal and rebuilt 500 ms later. preparePlayer then
                // makes a new one because the field is null.
                if (player != null) {
                    player.a();
                    player = null;
                }
                new Handler().postDelayed(() -> {
                    // The ratio is set again before the player is rebuilt.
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
        googleInterstitial = new h.g.b.c.a.k_2(activity);
        googleInterstitial.d(getString(R.string.inter_share_video_gl));
        googleInterstitial.b(new h.g.b.c.a.e.a().a());
        googleInterstitial.c(new h.g.b.c.a.c() {
            @Override
            public void k() {
                // This does the same release and 500 ms rebuild as the other ad network's
                // dismissal.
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

    public final void shakeLayout() {
        Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake_error);
        binding.playIcon.startAnimation(shake);
    }

    public final void shareVideo(boolean isInstaPath) {
        File videoFile;
        if (isInstaPath)
            videoFile = new File(instaPath);
        else
            videoFile = new File(videoPath);
        // This authority has to match the FileProvider declared for the app, or getUriForFile
        // throws.
        String authority = getApplicationContext().getPackageName() + ".provider";
        Uri fileUri = FileProvider.getUriForFile(activity, authority, videoFile);
        try {
            Intent myVideoIntent = new Intent(Intent.ACTION_SEND);
            // The share targets the Instagram package only.
            myVideoIntent.setPackage("com.instagram.android");
            myVideoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            myVideoIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            myVideoIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.SHARE_TEXT) + getApplication().getPackageName());
            myVideoIntent.setType("video/*");
            startActivityForResult(Intent.createChooser(myVideoIntent, "Share video"), shareRequestCode);
            // Ads start loading while the share screen is open, so one may be ready when it
            // returns.
            loadInterstitialAds();
        } catch (Exception e) {
            Log.e("tag", Log.getStackTraceString(e));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An ad is shown only on return from the share screen, and only if one has loaded.
        if (requestCode == shareRequestCode) {
            // the flag decides which ad network is tried first
            if (AdConfig.isFacebookPriority) {
                if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                    fbInterstitial.show();
                } else if (googleInterstitial != null && googleInterstitial.a()) {
                    googleInterstitial.f();
                }
            } else {
                if (googleInterstitial != null && googleInterstitial.a()) {
                    googleInterstitial.f();
                } else if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                    fbInterstitial.show();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        setPlayerPlaying(false);
    }
}
