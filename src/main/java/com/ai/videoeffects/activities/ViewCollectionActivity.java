/*
 * Shows a vertically paged list of video effects, each page snapping into place and playing in one
 * shared player, and lets the user save or share an effect's video or go on to build one from the
 * effect's JSON image list. Each user action records its kind in pendingAction and its item in
 * selectedPosition, checks storage permission, and then either acts on a video already on disk or
 * downloads it through the shared EffectDownloader while a progress dialog with a native ad is
 * shown. The download listeners, the permission callback and SaveVideoTask all read pendingAction
 * again to decide the next step, so both fields must be set before any download or permission
 * request starts. Remote config sets ad options and, once fetched, starts loading one Google and
 * one Facebook native ad for the dialog.
 */
package com.ai.videoeffects.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.video.effects.adapters.EffectListAdapter;
import app.ui.callbacks.ViewCollectionDismissListener;
import app.ui.callbacks.ViewCollectionScrollListener;
import app.databinding.bindings.DialogCreatingVideoBinding;
import app.video.effects.utils.AdConfig;
import app.video.effects.utils.EffectDownloader;

import com.ai.videoeffects.model.EffectClass;
import com.ai.videoeffects.model.ModelCommandImages;
import com.ai.videoeffects.ui.ExoPlayerRecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.tonyodev.fetch2.AbstractFetchListener;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.FetchListener;
import com.vidstar.videoeffects.R;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;

/**
 * State lives in public fields; SaveVideoTask reads and writes them through its weak reference,
 * and the activity passes itself to the adapter, the scroll listener and the dismiss listener.
 */
public class ViewCollectionActivity extends AppCompatActivity {
    public ExoPlayerRecyclerView playerRecyclerView;
    /**
     * The list arrives serialized in the launching intent and is handed to both the adapter and
     * the player view; every action indexes it with selectedPosition, so that position must be in
     * range.
     */
    public ArrayList<EffectClass.EffectInfo> effectList;
    /**
     * Set from the intent on start and overwritten by each ...At method; downloads, the save task
     * and openGalleryScreen read it later, so it names the item of the latest action, not
     * necessarily the page now visible.
     */
    public int selectedPosition = 0;
    public boolean isFromCollection;
    public EffectClass.EffectInfo videoEffect;
    /**
     * The same object as this, kept so anonymous listeners and the static task can pass the
     * activity as a context.
     */
    public Activity activity;
    public boolean downloading;
    public EffectListAdapter adapter;
    /**
     * These three are created only in prepareVideo, so onProgress and onCompleted of
     * videoDownloadListener rely on prepareVideo having built the dialog first.
     */
    public Dialog progressDialog;
    public ProgressBar progressBar;
    public TextView progressText;

    /**
     * Set true when prepareVideo starts a download and false when the user cancels from the
     * dialog; onCompleted does not reset it.
     */
    public boolean downloadActive = false;
    /**
     * Path of the effect's system_log.json, set in the "CreateVideo" branch of
     * onRequestPermissionsResult and read by loadImageList; it stays empty until that branch runs.
     */
    public String jsonFilePath = "";
    public boolean adLoading = false;
    public boolean adClosed = false;
    public boolean isForegroundMode;
    public Boolean adShown;

    public FirebaseRemoteConfig remoteConfig;

    /**
     * Holds "SaveVideo", "Share", "Insta", "WhatsApp", "CreateVideo", "OnBack" or the empty
     * string, and is the only record of what should happen after a permission prompt, a download
     * or an unzip finishes; every comparison is exact and case-sensitive.
     */
    public String pendingAction = "";
    /**
     * Destination of the effect video, built from AdConfig.getVideoPath and the item's name;
     * whether it exists decides if prepareVideo downloads or acts at once, and if SaveVideoTask
     * copies.
     */
    public File videoFile;
    /**
     * Filled by loadImageList with one entry per "images" element and sent to the gallery screen
     * as JSON.
     */
    public ArrayList<ModelCommandImages> imageList = new ArrayList<>();
    public String logTag = "ViewCollectionPlayActivity>>>" ;
    /**
     * prepareVideo shows googleNativeAd when it is set and otherwise fbNativeAd if that reports
     * loaded.
     */
    public UnifiedNativeAd googleNativeAd;
    public NativeAd fbNativeAd;
    public int unusedCount=20;
    /**
     * Comma-joined ids of every item from the intent, each followed by a comma: ids 5 and 9 give
     * "5,9,".
     */
    public StringBuilder idBuilder = new StringBuilder();
    public boolean loadingMore = false;
    public boolean loading = false;
    public boolean hasMorePages = false;
    public int pageLimit = 20;
    /**
     * Starts true, so the first-play block in onCreate runs once and then clears it.
     */
    public boolean initialScrollPending=true;

    //Download video save it into Gallery
    public static class SaveVideoTask extends AsyncTask {
        /**
         * The task is static and holds the activity only through this weak reference; once the
         * activity is collected, both phases return without touching it.
         */
        public WeakReference<ViewCollectionActivity> activityRef;

        public SaveVideoTask(ViewCollectionActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // effectList and selectedPosition are read when the background work starts, so an
            // action on another item started before then changes which fileName is unzipped.
            ViewCollectionActivity activity = activityRef.get();
            if(activity == null) {
                // Activity has been destroyed
                return null;
            }
            // The unzip runs inside the app's files directory and its result becomes the task
            // result.
            return AppUtils.unzip(activity.getFilesDir() + "/", activity.effectList.get(activity.selectedPosition).fileName);
        }
        @Override
        public void onPostExecute( Object result) {
            // The cast expects a Boolean or null; null covers both a destroyed activity and a null
            // from unzip.
            Boolean unzipped = (Boolean) result;
            super.onPostExecute(result);
            ViewCollectionActivity activity = activityRef.get();
            if(activity==null || unzipped == null) {
                // Activity has been destroyed
                return;
            }
            // A failed unzip ends here with no message, so no copy or share follows.
            if (!unzipped){
                return;
            }
            // pendingAction is read when the unzip ends, not when the task started, so only an
            // action still pending at that moment is carried out.
            if ("SaveVideo".equals(activity.pendingAction)){
                activity.pendingAction = "SaveVideo";
                Log.e(activity.logTag,"SaveVideo btn clicked download onpost execute ---"+activity.pendingAction);
                // The video listener is removed because the download it watched has finished; a
                // later prepareVideo adds it again.
                EffectDownloader.getInstance(activity.activity).removeListener(activity.videoDownloadListener);
                // the effect folder is the zip name up to its first dot
                File source = new File(activity.getFilesDir().getAbsolutePath() + File.separator + activity.effectList.get(activity.selectedPosition).fileName.split("\\.")[0] + File.separator + "/output_video.mp4");
                
                // The source is <files>/<folder>//output_video.mp4; for a fileName of
                // "neon.v2.zip" the folder is "neon", and File collapses the doubled separator.
                Log.d(activity.logTag, "open save activity dest---" + activity.videoFile.getAbsolutePath());
                // Copying happens only when the gallery file is absent, so an existing file is
                // never overwritten and the user sees "Already saved" instead.
                if (!activity.videoFile.exists()) {
                    try {
                        // copyFile throws IOException when the unzipped video is missing or the
                        // copy fails, which leads to the message asking to download the effect
                        // again.
                        activity.copyFile(source, activity.videoFile);
                        AdConfig.scanFile(activity.activity, activity.videoFile);
                        if (activity.pendingAction.equals("SaveVideo")) {
                            Toast.makeText(activity.activity, "Video is saved", Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        Log.e(activity.logTag + " File:", Log.getStackTraceString(e));
                        Toast.makeText(activity.activity, "Effect files are missing, please download the effect again", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (activity.pendingAction.equals("SaveVideo")){
                        Toast.makeText(activity.activity, "Already saved", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            else if ("Share".equals(activity.pendingAction)){
                // The share branches send videoFile as the stream, so it must still point at the
                // selected item's file.
                activity.pendingAction = "Share";
                Log.d(activity.logTag,"Share btn clicked download onpost execute ---"+activity.pendingAction);
                activity.shareVideo("");
            }
            else if ("Insta".equals(activity.pendingAction)){
                activity.pendingAction = "Insta";
                Log.d(activity.logTag,"Share btn clicked download onpost execute ---"+activity.pendingAction);
                activity.shareVideo("Insta");

            }
            else if ("WhatsApp".equals(activity.pendingAction)){
                activity.pendingAction = "WhatsApp";
                Log.d(activity.logTag,"Share btn clicked download onpost execute ---"+activity.pendingAction);
                activity.shareVideo("WhatsApp");

            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_collection);
        activity = this;
        InterstitialAds.load(this);

        ImageView backBtn = findViewById(R.id.iv_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        // The intent must carry "collectionItemArrayList", since effectList.size() is called below
        // without a null check.
        isFromCollection = intent.getBooleanExtra("isFromCollection",false);
        videoEffect = (EffectClass.EffectInfo) getIntent().getSerializableExtra("VideoEffect");
        // Defaults to the first item when "collectionItemPosition" is absent.
        selectedPosition = getIntent().getIntExtra("collectionItemPosition",0);
        effectList = (ArrayList<EffectClass.EffectInfo>) getIntent().getSerializableExtra("collectionItemArrayList");
        Log.e("tag", "list size>>>" + effectList.size());
        Log.e("tag", "send List position>>>" + selectedPosition);

        RequestOptions requestOptions = new RequestOptions();
        RequestManager requestManager = Glide.with(this).setDefaultRequestOptions(requestOptions);
        // Glide.with(this) ties the adapter's image loads to this activity's lifecycle.
        adapter = new EffectListAdapter(effectList, requestManager, this);

        // Runs over the list in order, so the ids keep the list order.
        for (int i=0;i<effectList.size();i++){
            idBuilder.append(effectList.get(i).id).append(",");
        }
        playerRecyclerView = findViewById(R.id.exoPlayerRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        playerRecyclerView.setLayoutManager(layoutManager);
        // PagerSnapHelper makes each fling stop on exactly one item, giving one video per screen.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(playerRecyclerView);
        playerRecyclerView.addOnScrollListener(new ViewCollectionScrollListener(this,layoutManager));
        // The player view is given the same list object as the adapter, so the media it plays
        // lines up with item positions.
        playerRecyclerView.setMediaObjects(effectList);
        playerRecyclerView.setAdapter(adapter);

        //Auto scroll to selected position

        if (initialScrollPending){
            // playVideo(false) is posted rather than called, so it runs on a later main-loop pass,
            // after onCreate returns and after scrollToPosition below has been requested.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    playerRecyclerView.playVideo(false);
                }
            });
            initialScrollPending=false;
        }
        // Jumps to the item chosen on the previous screen without animating.
        playerRecyclerView.scrollToPosition(selectedPosition);

        //Load ads
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // A one-second minimum fetch interval makes fetchAndActivate go to the server on nearly
        // every launch instead of using a cached config.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(1).build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        // Values from remote_config_defaults apply until a fetch activates.
        remoteConfig.setDefaults(R.xml.remote_config_defaults);

        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                // Ads load only after a successful fetch; on failure neither native ad is
                // requested and the download dialog shows no ad.
                if (task.isSuccessful()) {
                    // Any "ad_priority" other than "facebook", in any letter case, sets the flag
                    // false; the flag is stored in AdConfig and not read in this class.
                    AdConfig.isFacebookPriority = remoteConfig.getString("ad_priority").equalsIgnoreCase("facebook");
                    AdConfig.adDuration = remoteConfig.getLong("ad_duration_video_effect");

                    loadFacebookAd();
                    loadGoogleAd();
                }
            }
        });
    }

    /**
     * Requests one Google native ad; it is only stored here and appears when prepareVideo next
     * starts a download.
     */
    public final void loadGoogleAd(){
        String adUnitId = getString(R.string.native_download_gl);

        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);
        builder.forUnifiedNativeAd(ad -> {
            // Keep the Google ad and drop the Facebook one.
            if (fbNativeAd != null) {
                fbNativeAd.destroy();
            }
            // The Facebook ad is destroyed above but fbNativeAd still holds it; prepareVideo
            // checks googleNativeAd first, so the destroyed ad is not shown once this is set.
            googleNativeAd = ad;
        });
        // Video creatives in the ad start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                adClosed = true;
            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onDestroy() {
        // The player is released before super.onDestroy, while the view still exists.
        if (playerRecyclerView != null) {
            playerRecyclerView.releasePlayer();
        }
        super.onDestroy();
        // Both listeners are anonymous inner objects holding this activity and EffectDownloader is
        // a shared instance, so they are removed to stop callbacks into a destroyed screen.
        EffectDownloader.getInstance(activity).removeListener(videoDownloadListener);
        EffectDownloader.getInstance(activity).removeListener(jsonDownloadListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only playback is paused; the player keeps its position so onResume can continue.
        if (playerRecyclerView.player != null) {
            playerRecyclerView.player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called; this only records "OnBack" and asks InterstitialAds to show, and in
        // this class the "OnBack" value leads to finish() in openGalleryScreen.
        pendingAction = "OnBack";
        InterstitialAds.showInterstitial();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked; the permission is tested again and pendingAction picks
        // the step. If permission is still missing, nothing happens and pendingAction stays set.
        if (AdConfig.hasPermission(activity, AdConfig.storagePermission)) {
            File file;
            if ("SaveVideo".equals(pendingAction)) {
                pendingAction = "SaveVideo";
                file = new File(AdConfig.getVideoPath(activity, effectList.get(selectedPosition).name));
            } else if ("CreateVideo".equals(pendingAction)) {
                pendingAction = "CreateVideo";
                Log.d(logTag, "Create btn clicked request permission than show ad---" + pendingAction);
                // For fileName "glow.zip" the path is <files>/glow/system_log.json.
                jsonFilePath = getFilesDir().getAbsolutePath() + File.separator + effectList.get(selectedPosition).fileName.split("\\.")[0] + File.separator + "system_log.json";
                // A missing JSON is downloaded first and jsonDownloadListener calls loadImageList
                // when it completes; an existing one is parsed at once.
                if (!new File(jsonFilePath).exists()) {
                    String jsonUrl = effectList.get(selectedPosition).jsonUrl;
                    if (!new File(jsonFilePath).exists()) {
                        Log.i(logTag, "JSONUrl: " + jsonUrl + " file: " + jsonFilePath);
                        EffectDownloader.download(activity, jsonUrl, jsonFilePath);
                        EffectDownloader.getInstance(activity).addListener(jsonDownloadListener);
                        return;
                    }
                    loadImageList();
                    return;
                }
                loadImageList();
                return;
            } else if ("Share".equals(pendingAction)) {
                pendingAction = "Share";
                file = new File(AdConfig.getVideoPath(activity, effectList.get(selectedPosition).name));
            } else if ("Insta".equals(pendingAction)) {
                pendingAction = "Insta";
                file = new File(AdConfig.getVideoPath(activity, effectList.get(selectedPosition).name));
            } else if ("WhatsApp".equals(pendingAction)) {
                pendingAction = "WhatsApp";
                file = new File(AdConfig.getVideoPath(activity, effectList.get(selectedPosition).name));
            } else {
                return;
            }
            // For save and share the path is rebuilt from the current item's name, so a file from
            // an earlier item is not reused.
            videoFile = file;
            prepareVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resumes the playback that onPause stopped.
        if(playerRecyclerView.player!=null) {
            playerRecyclerView.player.setPlayWhenReady(true);
        }
        // AdConfig.shouldFinish is a static flag; whenever it is set, this screen closes as soon
        // as it resumes.
        if (AdConfig.shouldFinish) {
            finish();
        }
    }

    /**
     * Acts on videoFile and pendingAction, which the caller must set first; a missing file starts
     * a download whose outcome videoDownloadListener handles, while an existing file is acted on
     * at once.
     */
    @SuppressLint("SetTextI18n")
    public final void prepareVideo() {
        if (!videoFile.exists()){
            // Without network nothing is downloaded and pendingAction is kept, so a later tap or
            // permission result can retry.
            if (AdConfig.isNetworkAvailable(activity)) {
                String dest = videoFile.getAbsolutePath();
                // The download goes straight to the final gallery path; onError and onDeleted
                // delete partial files so a half-written file is not taken for a saved video.
                EffectDownloader.download(activity, effectList.get(selectedPosition).videoUrl, dest);
                // Progress callbacks use the dialog fields assigned below; those are set later in
                // this same main-thread call.
                EffectDownloader.getInstance(activity).addListener(videoDownloadListener);
                downloadActive = true;
                DialogCreatingVideoBinding binding = DataBindingUtil.inflate(getLayoutInflater(),R.layout.dialog_creating_video,null,false);
                progressDialog = new Dialog(activity, R.style.MyAlertDialog);
                // The dialog ignores back presses and outside taps, so the cancel button is the
                // only way out while downloading.
                progressDialog.setCancelable(false);
                progressDialog.setContentView(binding.getRoot());
                progressDialog.show();
                // Clearing the close button's listener leaves it inert during the download.
                binding.closeButton.setOnClickListener(null);
                progressBar = binding.progressBar;
                progressText = binding.progressText;
                binding.titleText.setText("Downloading Video");
                binding.cancelButton.setOnClickListener(view -> {
                    downloadActive = false;
                    Log.e(logTag, "cancle download---" + downloadActive);
                    progressBar.setProgress(0);
                    progressDialog.dismiss();
                    // The dialog is dismissed before cancelAll is called, and pendingAction is
                    // left as it was.
                    EffectDownloader.getInstance(activity).cancelAll();
                });
                progressDialog.setOnDismissListener(new ViewCollectionDismissListener(this));
                // The Google ad takes priority; the Facebook ad is used only if it reports loaded,
                // and with neither the ad container is left untouched.
                if (googleNativeAd != null) {
                    binding.adContainer.setVisibility(View.VISIBLE);
                    UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_google, null);
                    binding.nativeAdContainer.removeAllViews();
                    binding.nativeAdContainer.addView(adView);
                    populateUnifiedAdView(googleNativeAd, adView);
                } else if (fbNativeAd != null && fbNativeAd.isAdLoaded()){
                    binding.adContainer.setVisibility(View.VISIBLE);
                    binding.fbAdLayout.setVisibility(View.VISIBLE);
                    populateFacebookAd(binding);
                }
            } else {
                Toast.makeText(activity, "No internet connection!", Toast.LENGTH_SHORT).show();
            }
        }
        else{
            //video available in storage
            switch (pendingAction) {
                // An existing file means the video is already at the gallery path, so saving only
                // reports that and share actions send the file directly.
                case "SaveVideo":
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
            }
            // Cleared only in this branch; in the download branch the listener clears it.
            pendingAction = "";
        }
    }

    /**
     * Entry point for an item's save button; the share methods below follow the same order,
     * setting position and action before the permission check so the permission callback can
     * continue from there.
     */
    public void saveVideoAt(int position) {
        selectedPosition = position;
        pendingAction = "SaveVideo";
        Log.e(logTag,"SaveVideo clicked---"+pendingAction);
        if (AdConfig.hasPermission(activity, AdConfig.storagePermission)){
            videoFile = new File(AdConfig.getVideoPath(activity, effectList.get(selectedPosition).name));
            prepareVideo();
        }
        else {
            // The answer arrives in onRequestPermissionsResult, which rebuilds videoFile and calls
            // prepareVideo.
            ActivityCompat.requestPermissions(activity, AdConfig.storagePermission, 1234);
        }
    }
    /**
     * Same steps as saveVideoAt with "Share", so the chooser opens once the file exists.
     */
    public void shareVideoAt(int position) {
        selectedPosition = position;
        pendingAction = "Share";
        if (AdConfig.hasPermission(activity, AdConfig.storagePermission)) {
            videoFile = new File(AdConfig.getVideoPath(activity, effectList.get(selectedPosition).name));
            prepareVideo();
        }
        else {
            ActivityCompat.requestPermissions(activity, AdConfig.storagePermission, 1234);
        }
    }
    /**
     * "Insta" makes shareVideo limit the intent to a single target package.
     */
    public void shareToInstagramAt(int position) {
        selectedPosition = position;
        pendingAction = "Insta";
        if (AdConfig.hasPermission(activity, AdConfig.storagePermission)) {
            videoFile = new File(AdConfig.getVideoPath(activity, effectList.get(selectedPosition).name));
            prepareVideo();
        }
        else {
            ActivityCompat.requestPermissions(activity, AdConfig.storagePermission, 1234);
        }
    }
    /**
     * "WhatsApp" likewise limits the intent to a single target package.
     */
    public void shareToWhatsAppAt(int position) {
        selectedPosition = position;
        pendingAction = "WhatsApp";
        if (AdConfig.hasPermission(activity, AdConfig.storagePermission)) {
            videoFile = new File(AdConfig.getVideoPath(activity, effectList.get(selectedPosition).name));
            prepareVideo();
        }
        else {
            ActivityCompat.requestPermissions(activity, AdConfig.storagePermission, 1234);
        }
    }

    /**
     * Added to the shared downloader in prepareVideo and removed in SaveVideoTask, loadImageList
     * and onDestroy.
     */
    public FetchListener videoDownloadListener = new AbstractFetchListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onProgress(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
            // getProgress is a percentage, so 45 shows as "(45%)"; before prepareVideo builds the
            // dialog these fields are null.
            progressBar.setProgress(download.getProgress());
            progressText.setText("(" + download.getProgress() + "%)");
        }

        @Override
        public void onError(Download download, Error error, Throwable throwable) {
            // Deleting the partial file makes the next prepareVideo see no file and download again
            // instead of reporting it saved.
            new File(download.getFile()).delete();
            Toast.makeText(activity, "Failed to download!", Toast.LENGTH_SHORT).show();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onDeleted(Download download) {
            // A removed download also removes its file, for the same reason.
            new File(download.getFile()).delete();
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onCompleted(Download download) {
            // The dialog is always set up before a download starts, so progressDialog is non-null
            // here. Share actions run directly after the download. The pending action is
            // cleared, so SaveVideoTask does not share a second time.
            progressDialog.dismiss();
            downloading = false;
            if(!isFromCollection) {
                new SaveVideoTask(ViewCollectionActivity.this).execute();
            }
            // For "SaveVideo" the downloaded file already sits at the gallery path, so only the
            // action is cleared.
            if ("SaveVideo".equals(pendingAction)) {
                pendingAction = "";
            } else if ("Share".equals(pendingAction)) {
                pendingAction = "";
                shareVideo("");
            } else if ("Insta".equals(pendingAction)) {
                pendingAction = "";
                shareVideo("Insta");
            } else if ("WhatsApp".equals(pendingAction)) {
                pendingAction = "";
                shareVideo("WhatsApp");
            }
            Log.d(logTag, "downloaded---" + download.getFile());
        }
    };
    /**
     * No ad listener is set, which is why prepareVideo checks isAdLoaded before using this ad.
     */
    public final void loadFacebookAd(){
        fbNativeAd = new NativeAd(activity, getString(R.string.native_download_fb));
        // Initiate a request to load an ad.
        fbNativeAd.loadAd();
    }
    /**
     * Shares videoFile, which must exist under a path the app's FileProvider exposes;
     * getUriForFile throws IllegalArgumentException otherwise.
     */
    public final void shareVideo(String sharedTo) {
        Bundle params = new Bundle();
        params.putString("video_name", effectList.get(selectedPosition).name);
        Uri videoURI;
        // The authority is the package name plus ".provider" and must match the provider declared
        // in the manifest.
        String authority = getApplicationContext().getPackageName() + ".provider";
        videoURI = FileProvider.getUriForFile(this, authority, videoFile);
        final Intent shareIntent;
        shareIntent = new Intent(Intent.ACTION_SEND);
        // The text is SHARE_TEXT followed directly by the package name, with no separator added.
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.SHARE_TEXT)+ getApplication().getPackageName());
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
        // "" and any other tag leave the package unset, so the chooser lists every app that
        // accepts a video.
        if(sharedTo.equals("Insta")) {
            shareIntent.setPackage("com.instagram.android");
        }
        else if(sharedTo.equals("WhatsApp")) {
            shareIntent.setPackage("com.whatsapp");
        }

        // The chooser is shown every time instead of a saved default app.
        startActivity(Intent.createChooser(shareIntent, "Share video"));
    }

    /**
     * Builds the Facebook ad inside the dialog's fbAdLayout; fbNativeAd must be loaded, which
     * prepareVideo checks first.
     */
    public final void populateFacebookAd(DialogCreatingVideoBinding binding) {
        // Unregister last ad
        fbNativeAd.unregisterView();
        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_fb, binding.fbAdLayout, false);
        // Inflated with attachToRoot false so fbAdLayout's layout params apply, then added by
        // hand.
        binding.fbAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view is bound to this ad, so it must be created after the ad has loaded.
        AdOptionsView adOptionsView = new AdOptionsView(activity, fbNativeAd, binding.fbAdLayout);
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
        nativeAdTitle.setText(fbNativeAd.getAdvertiserName());
        nativeAdBody.setText(fbNativeAd.getAdBodyText());
        nativeAdSocialContext.setText(fbNativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space so the layout does not shift.
        nativeAdCallToAction.setVisibility(fbNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(fbNativeAd.getAdCallToAction());
        sponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button go into the clickable list, so taps elsewhere in adView do
        // not open the ad.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        fbNativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Binds each asset of a Google native ad to its view, then hands the ad to the view; adView
     * must come from native_google so every id lookup finds a view.
     */
    public final void populateUnifiedAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        // Asset views are set before setNativeAd at the end, which is when the SDK links them to
        // the ad.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        // The headline is guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            // A missing icon uses GONE and frees its space, while the other missing assets use
            // INVISIBLE and keep theirs.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called last so every asset view is already registered when the ad is attached.
        adView.setNativeAd(nativeAd);

    }


    /**
     * Watches the system_log.json download started in onRequestPermissionsResult; no dialog is
     * shown for it.
     */
    public FetchListener jsonDownloadListener = new AbstractFetchListener() {
        @Override
        public void onError(Download download, Error error, Throwable throwable) {
            // Removing the partial file makes the next "CreateVideo" attempt download again, since
            // only existence is checked; pendingAction stays "CreateVideo".
            new File(download.getFile()).delete();
            Log.e(logTag, Log.getStackTraceString(throwable));
            Toast.makeText(activity, "Failed to download!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCompleted(Download download) {
            Log.i(logTag, "download done");
            // loadImageList removes this listener, so later downloads on the shared downloader do
            // not call it again.
            loadImageList();
        }
    };

    /**
     * Reads jsonFilePath, so it relies on the "CreateVideo" branch having set it; it runs either
     * directly from there or after the JSON download.
     */
    public final void loadImageList() {
        // Both listeners are removed before parsing, so a later completion on the shared
        // downloader does not re-enter here.
        EffectDownloader.getInstance(activity).removeListener(jsonDownloadListener);
        EffectDownloader.getInstance(activity).removeListener(videoDownloadListener);

        try {
            // The image list is parsed afresh on each call, from the shown effect's JSON. The JSON
            // needs {"images":[{"w":…, "h":…}, …]}. A missing key throws JSONException, which is
            // logged, and the gallery screen is not opened.
            imageList.clear();
            JSONObject jsonObject = new JSONObject(AppUtils.readFile(jsonFilePath));
            JSONArray jsonArray = jsonObject.getJSONArray("images");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject imageObject = jsonArray.getJSONObject(i);
                // {"images":[{"w":720,"h":1280}]} gives one ModelCommandImages(720, 1280, null);
                // the third argument is always null here.
                ModelCommandImages image = new ModelCommandImages(imageObject.getInt("w"), imageObject.getInt("h"), null);
                imageList.add(image);
            }
            // The screen opens only when pendingAction is still "CreateVideo"; with "OnBack"
            // pending the activity closes instead.
            openGalleryScreen();
        } catch (JSONException e) {
            Log.e(logTag, Log.getStackTraceString(e));
        }
    }

    /**
     * commons-io creates any missing parent folders of dst and overwrites an existing dst; a
     * missing src or a failed copy raises an IOException.
     */
    public final void copyFile(File src, File dst) throws IOException {
        Log.d("CreateVideo", "source---" + src.getAbsolutePath());
        Log.d("CreateVideo","destination---"+dst.getAbsolutePath());
        FileUtils.copyFile(src,dst);
    }

    /**
     * The last step of the create flow and also where "OnBack" closes the screen; any other
     * pending value does nothing.
     */
    public final void openGalleryScreen() {
        if (pendingAction.equals("CreateVideo")){
            Log.e(logTag, "Create btn clicked goto next screen---" + pendingAction);
            pendingAction = "";
            // the effect folder is the zip name up to its first dot
            String location = getFilesDir().getAbsolutePath() + File.separator + effectList.get(selectedPosition).fileName.split("\\.")[0] + File.separator;
            Intent intent = new Intent(activity, GalleryAlbumActivity.class);
            intent.putExtra("VideoObject", effectList.get(selectedPosition));
            // The image list travels as a Gson JSON string and the effect as a Serializable extra;
            // the folder path ends with a separator, e.g. <files>/glow/.
            intent.putExtra("ImageList", new Gson().toJson(imageList));
            intent.putExtra("effect_Folder", location);
            startActivity(intent);
        }
        else if (pendingAction.equals("OnBack")){
            pendingAction = "";
            activity.finish();
        }
    }

}
