/*
 * Opens with the chosen effect, its unzipped folder and a JSON list of pictures taken from intent
 * extras. If the effect's video is missing it finishes at once. Otherwise it reads the video's
 * length and frame size, loads the optional captions, starts a looping preview and wires the
 * picture, music, text and done buttons. Results from the crop, music and text screens update
 * imageList, the audio fields or textArray. createVideo builds the ffmpeg arguments from that
 * state and runs them on a background pool. A successful render is scanned into the gallery, and
 * then an interstitial or shareVideo() follows.
 */
package com.ai.videoeffects.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.databinding.DataBindingUtil;

import com.ai.videoeffects.MyApplication;
import com.ai.videoeffects.model.EffectClass;
import com.ai.videoeffects.model.ModelCommandImages;
import com.arthenica.mobileffmpeg.Config;
import com.facebook.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vidstar.videoeffects.R;

import app.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdPreferences;
import app.databinding.bindings.ActivityCreateVideoBinding;
import app.databinding.bindings.DialogCreatingVideoBinding;
import app.databinding.bindings.DialogImageEditBinding;
import app.ui.callbacks.CreateVideoAdLoader;
import app.ui.callbacks.CreateVideoPlayerListener;
import app.video.effects.adapters.ImageSelectionAdapter;
import app.video.effects.utils.AdConfig;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogMessage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes the user's video from the chosen effect and pictures: plays the effect's video in a loop,
 * lists the pictures (each can be replaced in the gallery or cropped again), takes music and the
 * effect's texts from their pickers, renders the video with ffmpeg into the saved-videos folder and
 * then opens the share screen.
 */
public class CreateVideoActivity extends AppCompatActivity {

    /**
     * Request codes let onActivityResult tell which screen answered.
     */
    public static final int CROP_REQUEST = 1, MUSIC_REQUEST = 2, TEXT_REQUEST = 3;

    public ActivityCreateVideoBinding binding;
    /**
     * Keeps this activity for use as a Context inside lambdas and dialogs.
     */
    public Activity activity;
    public ExoPlayer player;
    /**
     * Nothing in this class assigns the two interstitials; null is treated as not loaded.
     */
    public InterstitialAd interstitialAd;
    public com.google.android.gms.ads.InterstitialAd fallbackAd;
    public EffectClass.EffectInfo effect;
    /**
     * File names are appended directly to effectFolder, so it must end with a separator.
     */
    public String effectFolder;
    public String effectVideoPath;
    /**
     * The order of imageList is both the slot order on screen and the order in which ffmpeg
     * concatenates the pictures.
     */
    public ArrayList<ModelCommandImages> imageList = new ArrayList<>();
    public ImageSelectionAdapter imageAdapter;
    /**
     * Holds the slot waiting for a crop result. It is set before the crop screen opens and read
     * when the result arrives.
     */
    public int editPosition;
    /**
     * The effect's captions ("texts" of its system_log.json), null when it has none.
     */
    public JSONArray textArray;
    /**
     * All three stay null until the music screen returns. The start and end times go to ffmpeg as
     * given.
     */
    public String audioPath, audioStart, audioEnd;
    /**
     * The effect video's length in whole seconds, and its frame size, which the created video keeps.
     */
    public int videoDuration, videoWidth, videoHeight;
    /**
     * Set only after a successful render, and read by shareVideo.
     */
    public String createdVideoPath;
    public Dialog progressDialog;
    public DialogCreatingVideoBinding progressBinding;
    public String logTag = "CreateVideoActivity>>>";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_video);
        activity = this;
        effect = (EffectClass.EffectInfo) getIntent().getSerializableExtra("VideoObject");
        effectFolder = getIntent().getStringExtra("effect_Folder");
        // The list arrives as JSON text rather than as parcelables. The gallery rebuilds this
        // screen with the same key when a picture is replaced.
        ArrayList<ModelCommandImages> list = new Gson().fromJson(getIntent().getStringExtra("ImageList"), new TypeToken<ArrayList<ModelCommandImages>>() {
        }.getType());
        for (ModelCommandImages image : list) {
            // Null entries in the JSON are skipped, so slot numbers and the picture count include
            // only real pictures.
            if (image != null)
                imageList.add(image);
        }
        binding.titleText.setText(effect.name);
        binding.backButton.setOnClickListener(v -> onBackPressed());

        // The gallery opens this screen without unzipping when the effect's download failed, so
        // the folder may lack the effect's files.
        effectVideoPath = effectFolder + "output_video.mp4";
        if (!new File(effectVideoPath).exists()) {
            Toast.makeText(activity, "Effect files are missing, please download the effect again", Toast.LENGTH_LONG).show();
            finish();
            // Returning keeps the rest of setup from reading metadata from a file that does not
            // exist.
            return;
        }
        readVideoInfo();
        try {
            // A missing log file reads as "", and the JSONObject constructor rejects it, which is
            // caught below. A log with no "texts" gives null through optJSONArray. In both cases
            // textArray stays null and the text button is hidden.
            textArray = new JSONObject(AppUtils.readFile(effectFolder + "system_log.json")).optJSONArray("texts");
        } catch (JSONException e) {
            Log.e(logTag, Log.getStackTraceString(e));
        }
        binding.textButton.setVisibility(textArray == null ? View.GONE : View.VISIBLE);

        preparePlayer();
        binding.playToggle.setOnClickListener(v -> setPlayerPlaying(!player.o0()));

        imageAdapter = new ImageSelectionAdapter(imageList, this);
        binding.imageRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.imageRecyclerView.setAdapter(imageAdapter);

        binding.musicButton.setOnClickListener(v -> startActivityForResult(new Intent(activity, AudioListActivity.class)
                .putExtra("DURATION", videoDuration), MUSIC_REQUEST));
        binding.textButton.setOnClickListener(v -> startActivityForResult(new Intent(activity, TextPickerActivity.class)
                .putExtra("TextArray", textArray.toString()), TEXT_REQUEST));
        binding.doneButton.setOnClickListener(v -> createVideo());

        // onCreate already runs on the UI thread, so runOnUiThread runs the loader immediately
        // instead of queuing it.
        runOnUiThread(new CreateVideoAdLoader(this));
    }

    /**
     * Reads the effect video's length and frame size (metadata keys 9, 18 and 19).
     */
    @SneakyThrows
    public final void readVideoInfo() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(effectVideoPath);
        videoDuration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
        videoWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        videoHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        retriever.release();
    }

    public final void preparePlayer() {
        DefaultLoadControl loadControl = new DefaultLoadControl(new DefaultAllocator(true, 65536), 5000, 5000, 150000, 5000, 5000, -1, true, 0, false);
        // The player is built on the main looper, so its listener callbacks arrive on the UI
        // thread.
        player = new SimpleExoPlayer(activity, new DefaultRenderersFactory(activity), new DefaultTrackSelector(activity), loadControl, DrmSessionManager.DUMMY, DefaultBandwidthMeter.getSingletonInstance(activity),
                new AnalyticsCollector(Clock.DEFAULT), Clock.DEFAULT, Looper.getMainLooper());
        binding.playerView.setPlayer(player);
        binding.playerView.setUseController(false);
        player.x0(new CreateVideoPlayerListener(this));
        player.prepare(new ProgressiveMediaSource(Uri.parse(effectVideoPath), MyApplication.instance.createDataSourceFactory(false),
                new DefaultExtractorsFactory(), DrmSessionManager.DUMMY, new DefaultLoadErrorHandlingPolicy(), null, 1048576, null));
        // Playback starts as soon as the source is prepared, and the play icon is hidden.
        setPlayerPlaying(true);
    }

    public final void setPlayerPlaying(boolean isPlaying) {
        // After onDestroy the player is null, so late calls do nothing.
        if (player != null) {
            player.h0(isPlaying);
            // The play icon is visible only while the preview is paused.
            binding.playIcon.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Replace picks a new picture for this slot in the gallery, which opens this screen again with
     * the whole list. Crop crops the slot's picture again and takes the new file back.
     */
    public void showImageEditDialog(int position) {
        DialogImageEditBinding dialogBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_image_edit, null, false);
        Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(dialogBinding.mRoot);
        dialogBinding.cancelButton.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.replaceButton.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(activity, GalleryAlbumActivity.class);
            // All of this screen's extras are copied, so the gallery can reopen this screen with
            // the same effect and folder.
            intent.putExtras(getIntent());
            // The current list, including earlier crops, replaces the original ImageList extra.
            // ImagePos tells the gallery which slot to fill.
            intent.putExtra("ImageList", new Gson().toJson(imageList));
            intent.putExtra("ImagePos", position);
            startActivity(intent);
        });
        dialogBinding.cropButton.setOnClickListener(v -> {
            dialog.dismiss();
            // The slot is remembered before the crop screen starts, because the result carries
            // only the new path.
            editPosition = position;
            ModelCommandImages image = imageList.get(position);
            Intent intent = new Intent(activity, ImageCropActivity.class);
            intent.putExtra("ImagePath", image.getPathExtra());
            intent.putExtra("ImageWidth", image.getWidth());
            intent.putExtra("ImageHeight", image.getHeight());
            startActivityForResult(intent, CROP_REQUEST);
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen changes nothing, so any earlier picture, music or captions are kept.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == CROP_REQUEST) {
            // The adapter shares imageList, so changing the path and notifying is enough to show
            // the cropped picture.
            imageList.get(editPosition).setPathExtra(data.getStringExtra("ImagePath"));
            imageAdapter.notifyDataSetChanged();
        } else if (requestCode == MUSIC_REQUEST) {
            audioPath = data.getStringExtra("audio_path");
            audioStart = data.getStringExtra("start_time");
            audioEnd = data.getStringExtra("end_time");
            binding.musicName.setText(data.getStringExtra("audio_name"));
        } else if (requestCode == TEXT_REQUEST) {
            try {
                // A reply that is not valid JSON leaves the previous captions in place.
                textArray = new JSONArray(data.getStringExtra("TextArray"));
            } catch (JSONException e) {
                Log.e(logTag, Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Renders the video with ffmpeg. Inputs: the effect video, each picture shown for an equal
     * share of the video's length, and the chosen music cut from its start to its end time. Each
     * picture is fitted into its slot's size (scaled down to fit, then padded to it), then in the
     * same way into the effect video's frame; the pictures follow one another (concat) and the
     * effect video is laid over them with a screen blend. Each text is written over that on a line
     * of its own (drawtext, read from a file so that no character needs escaping). The music ends
     * with the video (-shortest).
     */
    @SneakyThrows
    @SuppressLint("SetTextI18n")
    public void createVideo() {
        // The preview is paused so it does not compete with ffmpeg while rendering.
        setPlayerPlaying(false);
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.saved_directory) + "/");
        folder.mkdirs();
        // A millisecond timestamp gives each render its own file name.
        String outputPath = new File(folder, "Video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        // Input 0 is the effect video. Pictures become inputs 1 to n, and any music becomes input
        // n+1.
        ArrayList<String> command = new ArrayList<>(Arrays.asList("-i", effectVideoPath));
        StringBuilder filter = new StringBuilder();
        StringBuilder slides = new StringBuilder();
        for (int i = 1; i <= imageList.size(); i++) {
            ModelCommandImages image = imageList.get(i - 1);
            // Each picture is looped for an equal share of the video's length. For example, 15 s
            // with 4 pictures gives each one 3.75 s.
            command.addAll(Arrays.asList("-loop", "1", "-t", "" + (float) videoDuration / imageList.size(), "-i", image.getPathExtra()));
            // %1$d is the input index, %2$d and %3$d the slot size, and %4$d and %5$d the video
            // frame size. A 500x500 slot on a 720x1280 frame scales to 720x720 and pads to
            // 720x1280. setsar=1 gives every picture the same pixel shape, which concat requires.
            filter.append(String.format(Locale.US, "[%1$d:v]scale=%2$d:%3$d:force_original_aspect_ratio=decrease,pad=%2$d:%3$d:-1:-1,"
                            + "scale=%4$d:%5$d:force_original_aspect_ratio=decrease,pad=%4$d:%5$d:-1:-1,setsar=1[p%1$d];",
                    i, image.getWidth(), image.getHeight(), videoWidth, videoHeight));
            slides.append("[p").append(i).append("]");
        }
        // Both streams are converted to yuv420p so the blend gets matching formats. The blend
        // output has no label, so the drawtext filters chain onto it directly.
        filter.append(slides).append("concat=n=").append(imageList.size()).append(",format=yuv420p[s];[0:v]format=yuv420p[fx];[s][fx]blend=all_mode=screen");
        int textCount = textArray == null ? 0 : textArray.length();
        for (int i = 0; i < textCount; i++) {
            // Each caption goes into its own file in the cache folder, so the filter string holds
            // only a path.
            File textFile = new File(getCacheDir(), "text_" + i + ".txt");
            FileUtils.writeStringToFile(textFile, textArray.optString(i), StandardCharsets.UTF_8);
            // Captions are centred horizontally and spaced evenly down the frame: with two
            // captions, y is h*1/3 and h*2/3. The font size is a sixteenth of the frame height,
            // for example 80 for a height of 1280.
            filter.append(String.format(Locale.US, ",drawtext=textfile=%s:expansion=none:fontcolor=white:fontsize=%d:x=(w-tw)/2:y=h*%d/%d",
                    textFile.getAbsolutePath(), videoHeight / 16, i + 1, textCount + 1));
        }
        if (audioPath != null) {
            // Because -ss and -to come before -i, they cut the music input itself. "n+1:a" selects
            // that music's audio. Without music no audio is mapped, so the result is silent.
            command.addAll(Arrays.asList("-ss", audioStart, "-to", audioEnd, "-i", audioPath, "-map", (imageList.size() + 1) + ":a", "-shortest"));
        }
        // "[v]" labels the end of the filter chain, and mapping it makes the filtered video the
        // output's only video stream.
        command.addAll(Arrays.asList("-filter_complex", filter + "[v]", "-map", "[v]", "-preset", "fast", outputPath));
        Log.d(logTag, "ffmpeg " + command);

        progressBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_creating_video, null, false);
        progressDialog = new Dialog(activity, R.style.MyAlertDialog);
        // The dialog cannot be dismissed and its cancel button is hidden, so nothing on screen
        // stops a running render.
        progressDialog.setCancelable(false);
        progressDialog.setContentView(progressBinding.mRoot);
        progressBinding.titleText.setText("Creating Video");
        progressBinding.cancelButton.setVisibility(View.GONE);
        progressDialog.show();
        // This callback is global to the ffmpeg library and is set just before the run, so that
        // run's log lines drive this screen's progress bar.
        Config.logCallbackFunction = this::updateProgress;
        new com.arthenica.mobileffmpeg.AsyncFFmpegExecuteTask(FFmpeg.executionIdCounter.incrementAndGet(), command.toArray(new String[0]), (id, returnCode) -> {
            progressDialog.dismiss();
            // A return code of 0 is success. Only then is the path kept and the file scanned into
            // the gallery.
            if (returnCode == 0) {
                createdVideoPath = outputPath;
                AdConfig.scanFile(activity, new File(outputPath));
                showInterstitialThenShare();
            } else {
                // On failure the partly written output is deleted, so no broken file remains in
                // the saved folder.
                new File(outputPath).delete();
                Toast.makeText(activity, "Failed to create video!", Toast.LENGTH_SHORT).show();
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * ffmpeg's "time=HH:MM:SS.xx" stamps over the video's length give the dialog's percentage.
     */
    @SuppressLint("SetTextI18n")
    public void updateProgress(LogMessage message) {
        // For example, "time=00:00:07.50" with a 15 s video gives 7.5 s, which is 50%. Values past
        // the end are capped at 100. The videoDuration > 0 check prevents division by zero.
        Matcher matcher = Pattern.compile("time=(\\d+):(\\d+):([\\d.]+)").matcher(message.text);
        if (matcher.find() && videoDuration > 0) {
            float seconds = Integer.parseInt(matcher.group(1)) * 3600 + Integer.parseInt(matcher.group(2)) * 60 + Float.parseFloat(matcher.group(3));
            int progress = (int) Math.min(100, seconds * 100 / videoDuration);
            progressBinding.progressBar.setProgress(progress);
            progressBinding.progressText.setText("(" + progress + "%)");
        }
    }

    /**
     * Shows a loaded create interstitial once adDuration has passed since the last ad, the
     * priority network first; its close callback (CreateVideoAdLoader) then calls shareVideo().
     * Without one, shareVideo() runs at once.
     */
    public final void showInterstitialThenShare() {
        // With adDuration at 30000 and the last ad shown 20 s ago, no ad is due and the method
        // goes straight to sharing.
        boolean adDue = System.currentTimeMillis() - AdPreferences.getLastAdTime(activity) >= AdConfig.adDuration;
        boolean fbLoaded = interstitialAd != null && interstitialAd.isAdLoaded();
        boolean googleLoaded = fallbackAd != null && fallbackAd.isLoaded();
        // Facebook wins when its ad is loaded and it either has priority or Google's ad is not
        // loaded. Google's ad is used only when it is loaded and Facebook's was not chosen.
        if (adDue && fbLoaded && (AdConfig.isFacebookPriority || !googleLoaded))
            interstitialAd.show();
        else if (adDue && googleLoaded)
            fallbackAd.show();
        else
            shareVideo();
    }

    public void shareVideo() {
        Intent intent = new Intent(activity, ShareVideoActivity.class);
        intent.putExtra("createdVideoPath", createdVideoPath);
        intent.putExtra("VideoName", effect.name);
        intent.putExtra("width", videoWidth);
        intent.putExtra("height", videoHeight);
        // This screen finishes after starting the share screen, so going back does not return to a
        // finished render.
        startActivity(intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The preview stops whenever the screen leaves the foreground and stays paused until the
        // play toggle is pressed.
        setPlayerPlaying(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.a();
            // Clearing the field makes any later setPlayerPlaying call a no-op.
            player = null;
        }
    }
}
