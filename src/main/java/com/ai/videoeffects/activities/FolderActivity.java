/*
 * Lists the video files in the app's saved directory on external storage, newest first, in a
 * two-column grid. Opening a video or leaving the screen is routed through an interstitial ad
 * check. LoadLocalVideosTask reads each file's dimensions on a background thread, and
 * setupVideoList then attaches the adapter. Selecting a video or pressing back records
 * pendingAction and calls showInterstitialAd. That method shows a loaded interstitial when enough
 * time has passed since the last one, and otherwise runs openPendingAction directly. After remote
 * config succeeds, the banner is loaded and a timer begins asking FolderAdLoader for
 * interstitials.
 */
package com.ai.videoeffects.activities;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.video.effects.adapters.LocalVideoAdapter;
import app.databinding.bindings.ActivityFolderBinding;
import app.ui.callbacks.FolderAdLoader;
import app.video.effects.utils.AdConfig;
import app.ads.AdPreferences;

import com.ai.videoeffects.model.ModelLocalVideos;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.vidstar.videoeffects.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import lombok.SneakyThrows;

public class FolderActivity extends AppCompatActivity implements LocalVideoAdapter.OnVideoClickListener {


        /**
         * Filled on the background thread and read on the main thread. selectedIndex is a position
         * in this list.
         */
        public ArrayList<ModelLocalVideos> videoList;
        public LocalVideoAdapter videoAdapter;

        public ActivityFolderBinding binding;
        public InterstitialAd fbInterstitial;
        public AdView fbBannerAd;
        public Activity activity;
        public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
        public Timer adTimer;
        public com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
        /**
         * These are volatile because adCheckTask reads and writes them on the Timer thread, while
         * lifecycle methods and showInterstitialAd write them on the main thread.
         */
        public volatile boolean isPaused = false, adRequested = false;
        public boolean adMobBannerLoaded = false, pendingBannerShow = false;
        /**
         * Holds "PlayVideo", "OnBack" or "". openPendingAction acts on it once the ad check is
         * done.
         */
        public String pendingAction = "";
        public int selectedIndex = 0;
        public String logTag = "FolderActivity>>>";


    public FolderActivity() {
        videoList = new ArrayList<>();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_folder);
            activity = this;
            binding.backButton.setOnClickListener(v -> onBackPressed());

            // File loading starts at once and does not wait for remote config.
            new FolderActivity.LoadLocalVideosTask(this).execute();

            //FireBase Remote Config.
            remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = h.b.a.a.a.K();
            h.b.a.a.a.D(remoteConfig, configSettings, remoteConfig.c_3);
            remoteConfig.f(R.xml.remote_config_defaults);

            remoteConfig.fetchAndActivate().addOnCompleteListener(activity, task -> {
                if (task.k()){
                    AdConfig.adDuration = remoteConfig.getLong("ad_duration_video_effect");
                    AdConfig.isFacebookPriority = remoteConfig.getString("ad_priority").equalsIgnoreCase("facebook");
                    loadBannerAd();
                    // The timer exists only after a successful fetch, which is why onDestroy
                    // checks it for null. The check runs first after 500 ms and then every 500 ms.
                    adTimer = new Timer("MainActivity");
                    adTimer.schedule(adCheckTask, 500, 500);
                }
            });
        }


        public static class LoadLocalVideosTask extends AsyncTask<Void, Void, Void> {
            public WeakReference<FolderActivity> activityRef;

            public LoadLocalVideosTask(FolderActivity context) {
                activityRef = new WeakReference<>(context);
            }

            /**
             * Checked exceptions escape without being declared. Errors for a single file are
             * caught inside the loop, so one bad file does not stop the rest.
             */
            @SneakyThrows
            @Override
            public Void doInBackground(Void... voids) {
                FolderActivity activity = activityRef.get();
                if (activity != null) {
                    // The folder path is the external storage root, a separator, and the
                    // saved_directory string.
                    File folder = new File(Environment.getExternalStorageDirectory() + File.separator + activity.getResources().getString(R.string.saved_directory));
                    if (folder.isDirectory()) {
                        File[] files = folder.listFiles();
                        if (files != null && files.length > 0) {
                            // Sorts newest first, so the grid order and selectedIndex follow
                            // modification time in reverse.
                            Arrays.sort(files, org.apache.commons.io.comparator.LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                            // One retriever is reused for every file and released after the loop.
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            for (File file : files) {
                                try {
                                    retriever.setDataSource(file.getAbsolutePath());
                                    // If the metadata is missing or not a number, parseInt throws
                                    // and the catch below skips the file.
                                    int width = Integer.parseInt(retriever.extractMetadata(18));
                                    int height = Integer.parseInt(retriever.extractMetadata(19));

                                    ModelLocalVideos videoModel = new ModelLocalVideos(file.getAbsolutePath(), file.getName(), width, height);
                                    activity.videoList.add(videoModel);
                                } catch (Exception e) {
                                    Log.e("FolderVideos>>>", Log.getStackTraceString(e));
                                }
                            }
                            retriever.release();
                        }
                    }
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                FolderActivity activity = activityRef.get();
                if (activity != null) {
                    // Runs on the main thread. The loading view is hidden whether or not any video
                    // was found.
                    setupVideoList(activity);
                    activity.binding.loadingView.setVisibility(View.GONE);

                    if (activity.videoList.size() == 0) {
                        activity.binding.emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        /**
         * Static because the static task calls it. The activity is passed as the adapter's
         * OnVideoClickListener, which routes taps to onVideoSelected.
         */
        public static void setupVideoList(FolderActivity activity) {
            StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            activity.videoAdapter = new LocalVideoAdapter(activity.activity, activity.videoList, activity);
            activity.binding.videoRecycler.setLayoutManager(gridLayoutManager);
            activity.binding.videoRecycler.setAdapter(activity.videoAdapter);

        }

        /**
         * A tap never opens the video directly. It records the action and goes through
         * showInterstitialAd first.
         */
        @Override
        public void onVideoSelected(int position) {
            selectedIndex = position;
            pendingAction = "PlayVideo";
            showInterstitialAd();
        }

        /**
         * Uses the same priority and fallback scheme as the audio screen. One network's banner is
         * shown first, and the other is used on failure, either at once or when it later loads
         * through pendingBannerShow. In the non-Facebook branch, adMobBannerLoaded is set by the
         * Facebook listener.
         */
        public final void loadBannerAd() {
            fbBannerAd = new AdView(activity, getString(R.string.banner_local_video_fb), AdSize.BANNER_HEIGHT_50);
            AdView.AdViewLoadConfigBuilder adViewLoadConfigBuilder = fbBannerAd.buildLoadAdConfig();

            //Admob banner request
            AdRequest adRequest = new AdRequest.Builder().build();
            binding.adMobBanner.a(adRequest);

            //Banner listeners depend on which network has priority
            if (AdConfig.isFacebookPriority){
                adViewLoadConfigBuilder.withAdListener(new AbstractAdListener(){
                    @Override
                    public void onAdLoaded(Ad ad) {
                        super.onAdLoaded(ad);
                        Log.i(logTag,"Ads FB ad loaded and showed");
                        binding.fbBannerContainer.removeAllViews();
                        binding.fbBannerContainer.addView(fbBannerAd);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        super.onError(ad, adError);
                        Log.e(logTag, "Ads FBBanner: "+adError.getErrorMessage());
                        binding.fbBannerContainer.removeAllViews();
                        if (adMobBannerLoaded)
                            binding.adMobBanner.setVisibility(View.VISIBLE);
                        else{
                            pendingBannerShow = true;
                            Log.e(logTag, "Ads Admob Banner: not loaded!");
                        }

                    }
                });
                binding.adMobBanner.setAdListener(new AdListener() {
                    @Override
                    public void F() {
                        adMobBannerLoaded = true;
                        Log.i(logTag,"Ads Admob banner loaded");
                        if (pendingBannerShow)
                            binding.adMobBanner.setVisibility(View.VISIBLE);
                    }
                });
            }else{
                adViewLoadConfigBuilder.withAdListener(new AbstractAdListener(){
                    @Override
                    public void onAdLoaded(Ad ad) {
                        super.onAdLoaded(ad);
                        adMobBannerLoaded = true;
                        Log.i(logTag,"Ads FB banner loaded");
                        if (pendingBannerShow){
                            binding.fbBannerContainer.removeAllViews();
                            binding.fbBannerContainer.addView(fbBannerAd);
                        }
                    }
                });
                binding.adMobBanner.setAdListener(new AdListener() {
                    @Override
                    public void F() {
                        Log.i(logTag,"Ads Admob banner ad loaded and showed");
                        binding.adMobBanner.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        binding.adMobBanner.setVisibility(View.GONE);
                        Log.e(logTag, "Ads Admob banner: "+adError.b);
                        if (adMobBannerLoaded){
                            binding.fbBannerContainer.removeAllViews();
                            binding.fbBannerContainer.addView(fbBannerAd);
                        }
                        else
                            pendingBannerShow = true;
                    }
                });
            }
            // The listener is already in the built config, so the callbacks are attached when the
            // load starts.
            fbBannerAd.loadAd(adViewLoadConfigBuilder.build());
        }

        /**
         * AdConfig.adDuration is compared with a difference in milliseconds. Example: with
         * adDuration 30000 and the last ad shown 20 s ago, 20000 < 30000, so control goes straight
         * to openPendingAction. Once the interval has passed, the preferred network's loaded ad is
         * shown, then the other network's. Showing an ad clears adRequested so the timer may
         * request another, and returns without running openPendingAction. If neither ad is loaded,
         * control falls through.
         */
        public final void showInterstitialAd(){
            long currTime = System.currentTimeMillis(),
                    adShownTime = AdPreferences.getLastAdTime(this);

            if ((currTime - adShownTime) >= AdConfig.adDuration) {

                if (AdConfig.isFacebookPriority) {
                    if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                        fbInterstitial.show();
                        adRequested = false;
                        return;
                    } else if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                        adMobInterstitial.show();
                        adRequested = false;
                        return;
                    }
                }else {
                    if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                        adMobInterstitial.show();
                        adRequested = false;
                        return;
                    } else if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                        fbInterstitial.show();
                        adRequested = false;
                        return;
                    }
                }
            }
            openPendingAction();
        }

        /**
         * Back also goes through the ad check. The actual finish happens in openPendingAction.
         */
        @Override
        public void onBackPressed() {
            pendingAction = "OnBack";
            showInterstitialAd();
        }

        /**
         * Runs on the Timer thread every 500 ms. adRequested stays true from the moment a request
         * is sent until showInterstitialAd shows an ad, so at most one request is outstanding. No
         * request is sent while the screen is paused.
         */
        public TimerTask adCheckTask = new TimerTask() {
            @Override
            public void run() {
                long currentTime = System.currentTimeMillis(),
                        lastAdShownTime = AdPreferences.getLastAdTime(activity);

                if ((currentTime - lastAdShownTime) >= AdConfig.adDuration) {

                    if (!FolderActivity.this.isPaused && !adRequested) {
                        adRequested = true;

                        Log.i("AdRequest>>>", "Sent");
                        // The elapsed time is read again just before the request is posted.
                        if (System.currentTimeMillis() - AdPreferences.getLastAdTime(FolderActivity.this) >= AdConfig.adDuration) {
                            Log.i("AdZone>>>", "Inter Ad requested");
                            // runOnUiThread moves the FolderAdLoader work from the Timer thread to
                            // the main thread.
                            FolderActivity.this.runOnUiThread(new FolderAdLoader(FolderActivity.this));
                        }
                    }
                }
            }
        };

        @Override
        public void onPause() {
            super.onPause();
            // Read by adCheckTask to stop requests while the screen is in the background.
            isPaused = true;
        }

        @Override
        public void onResume() {
            super.onResume();
            isPaused = false;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (adTimer != null) {
                // Cancels the timer so adCheckTask stops running after the screen is destroyed.
                adTimer.cancel();
            }
        }

    /**
     * "PlayVideo" clears pendingAction and opens ShareVideoActivity with the selected file's path,
     * name, size and index. The path is sent under both "filepath" and "createdVideoPath".
     * "OnBack" finishes the activity. An empty action does nothing.
     */
    public final void openPendingAction(){
        if ("PlayVideo".equals(pendingAction)) {
            pendingAction = "";
            Intent intent = new Intent(FolderActivity.this, ShareVideoActivity.class);
            // The index is sent as a string, so position 3 becomes "3".
            intent.putExtra("filPos", selectedIndex + "");
            intent.putExtra("filepath", videoList.get(selectedIndex).getFilPath());
            Log.d("tag", "filepath " + videoList.get(selectedIndex).getFilPath());
            intent.putExtra("createdVideoPath", videoList.get(selectedIndex).getFilPath());
            intent.putExtra("filename", videoList.get(selectedIndex).getFilName());
            intent.putExtra("folder", true);
            intent.putExtra("width", videoList.get(selectedIndex).getWidth());
            intent.putExtra("height", videoList.get(selectedIndex).getHeight());
            startActivity(intent);
        }
        else if ("OnBack".equals(pendingAction)) {
            activity.finish();
        }
    }
}
