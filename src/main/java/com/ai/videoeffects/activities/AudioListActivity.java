/*
 * Lists device audio tracks of a suitable length, plays a preview of one at a time, and returns a
 * chosen track and trim range to the calling activity. LoadAudioTask queries the media store on a
 * background thread and fills audioList. Its onPostExecute then attaches an AudioListAdapter on
 * the main thread, and the search view filters that adapter once it exists. togglePlayback drives
 * one MediaPlayer through currentPosition and pausedPosition, and showTrimDialog opens
 * AudioCutFragment for selectedAudio. returnTrimResult packs the start, end and track into the
 * result and finishes. Banner ads are requested only after remote config has been fetched and
 * activated.
 */
package com.ai.videoeffects.activities;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.video.effects.adapters.AudioFilter;
import app.video.effects.adapters.AudioListAdapter;
import app.databinding.bindings.ActivityAudioListBinding;
import app.ui.fragments.AudioCutFragment;
import app.video.effects.utils.AdConfig;

import com.ai.videoeffects.model.AudioClass;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.vidstar.videoeffects.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AudioListActivity extends AppCompatActivity {

    public Uri mediaUri;
    public Handler handler = new Handler();
    public ArrayList<AudioClass> audioList = new ArrayList<>();
    /**
     * A value of -1 means no track. Each branch of togglePlayback sets at least one of these two
     * fields back to -1.
     */
    public int pausedPosition = -1, currentPosition = -1;
    /**
     * togglePlayback replaces this with a fresh player for each new track, releasing the old one
     * first.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public ActivityAudioListBinding binding;
    public AudioListAdapter audioAdapter;
    public AudioCutFragment trimDialog;
    public AdView fbBannerAd;
    public AudioClass selectedAudio;
    /**
     * Minimum track length in seconds. onCreate overwrites it from the "DURATION" extra, and
     * showTrimDialog passes it on as "fixGap".
     */
    public int minDuration = 22;
    public Activity activity;

    /**
     * Base URI for album art. LoadAudioTask appends each track's album id to it.
     */
    public Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Shared by the two banner listeners in loadAds, so the callback that arrives second can still
     * show the fallback banner.
     */
    public boolean adMobBannerLoaded = false, pendingBannerShow = false;
    public String logTag = "AudioListActivity>>>";

    /**
     * When binding.searchView.R is true, back goes to the normal dispatcher. Otherwise it only
     * collapses the search view and stays on this screen.
     */
    @Override
    public void onBackPressed() {
        if (binding.searchView.R) {
            mOnBackPressedDispatcher.onBackPressed();
        } else {
            binding.searchView.setIconified(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_audio_list);
        Log.d(logTag,"audio list activity---");
        binding.backButton.setOnClickListener(view -> onBackPressed());
        // The default of 0 lets every track shorter than seven minutes pass the filter in
        // LoadAudioTask.
        minDuration = getIntent().getIntExtra("DURATION", 0);
        binding.audioRecycler.setLayoutManager(new LinearLayoutManager(activity));
        // One dialog instance is made here and reused by every showTrimDialog call.
        trimDialog = new AudioCutFragment();

        // Audio List Loading
        new LoadAudioTask(this).execute();

        // Without this the expanded search view keeps its default maximum width.
        binding.searchView.setMaxWidth(Integer.MAX_VALUE);
        // Both callbacks run the same filter with the text they receive. They do nothing until
        // LoadAudioTask has created audioAdapter.
        binding.searchView.setOnQueryTextListener(new SearchView.l_2() {
            @Override
            public boolean a(String query) {
                if (audioAdapter != null)
                    new AudioFilter(audioAdapter).filter(query);
                return false;
            }

            @Override
            public boolean b(String newText) {
                if (audioAdapter != null)
                    new AudioFilter(audioAdapter).filter(newText);
                return false;
            }
        });

        //FireBase Remote Config.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings configSettings = h.b.a.a.a.K();
        h.b.a.a.a.D(remoteConfig, configSettings, remoteConfig.c_3);
        // The XML defaults are registered before fetchAndActivate is called below.
        remoteConfig.f(R.xml.remote_config_defaults);

        // The ad settings go into static AdConfig fields, which other screens can read. When
        // task.k() is false, loadAds is never called, so this screen shows no banner.
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, task -> {
            if (task.k()){
                AdConfig.adDuration = remoteConfig.getLong("ad_duration_video_effect");
                // Any value other than "facebook", compared without regard to case, gives AdMob
                // priority.
                AdConfig.isFacebookPriority = remoteConfig.getString("ad_priority").equalsIgnoreCase("facebook");
                loadAds();
            }
        });
    }

    /**
     * Holds the activity only weakly, so a closed screen can be collected. Each step does nothing
     * when the reference has been cleared.
     */
    public static class LoadAudioTask extends android.os.AsyncTask<Void, Void, Void> {

        public WeakReference<AudioListActivity> activityRef;

        public LoadAudioTask(AudioListActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public Void doInBackground(Void... voids) {
            AudioListActivity activity = activityRef.get();
            if (activity != null) {
                activity.mediaUri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                android.database.Cursor cursor = activity.getContentResolver().query(activity.mediaUri, null, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        int durationMs = cursor.getInt(cursor.getColumnIndexOrThrow(android.provider.MediaStore.Audio.Media.DURATION));
                        // Integer division truncates. For example, 21999 ms becomes 21 s, which is
                        // skipped when minDuration is 22.
                        int durationSec = durationMs / 1000;
                        // Keeps tracks from minDuration seconds up to, but not including, 420 s.
                        // For example, with minDuration 30, a track of 29999 ms (29 s) and one of
                        // 420000 ms (420 s) are both dropped.
                        if (durationSec < activity.minDuration || durationSec >= (7 * 60))
                            continue;
                        String audioPath = cursor.getString(cursor.getColumnIndexOrThrow(android.provider.MediaStore.Audio.Media.DATA));
                        String audioName = cursor.getString(cursor.getColumnIndexOrThrow(android.provider.MediaStore.Audio.Media.DISPLAY_NAME));
                        String albumName = cursor.getString(cursor.getColumnIndex(android.provider.MediaStore.Audio.Media.ALBUM));
                        long albumId = cursor.getLong(cursor.getColumnIndexOrThrow(android.provider.MediaStore.Audio.Media.ALBUM_ID));

                        // A local name that shadows the activity's field. The album id of 0 or
                        // more is appended as the last path segment.
                        Uri albumArtUri = android.content.ContentUris.withAppendedId(activity.albumArtUri, albumId);

                        activity.audioList.add(new AudioClass(audioName, audioPath, durationMs, albumArtUri, albumName));
                    }
                    cursor.close();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            AudioListActivity activity = activityRef.get();
            if (activity != null) {
                // The adapter is created even for an empty list, so the null checks in the search
                // callbacks pass from here on.
                activity.audioAdapter = new AudioListAdapter(activity, activity.audioList);
                activity.binding.audioRecycler.setAdapter(activity.audioAdapter);

                if (activity.audioList.size() == 0) {
                    activity.binding.audioRecycler.setVisibility(View.GONE);
                    activity.binding.emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * progress is in seconds and seekTo takes milliseconds, so 12 seeks to 12000 ms.
     */
    public void seekPlayer(int progress) {
        mediaPlayer.seekTo(progress * 1000);
    }

    /**
     * Needs selectedAudio to be non-null. It is null before any track has started and after a
     * failed load in togglePlayback.
     */
    public void returnTrimResult(int startProgress, int endProgress) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("start_time", String.valueOf(startProgress));
        resultIntent.putExtra("end_time", String.valueOf(endProgress));
        resultIntent.putExtra("audio_path", selectedAudio.getAudioPath());
        resultIntent.putExtra("audio_name", selectedAudio.getAudioName());
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * The case is chosen by comparing index first with pausedPosition and then with
     * currentPosition. Example: tapping 3 starts track 3 (current 3). Tapping 3 again pauses it
     * (paused 3, current -1). Tapping 3 once more resumes it. Tapping 5 then releases the player
     * and starts track 5. The adapter is given -1 while a track is paused.
     */
    public void togglePlayback(int index, ArrayList<AudioClass> list) {
        if (pausedPosition == index) {// resume the paused track
            pausedPosition = -1;
            currentPosition = index;
            audioAdapter.setSelectedPosition(currentPosition);
            mediaPlayer.start();
        } else if (currentPosition == index) {// pause the playing track
            currentPosition = -1;
            pausedPosition = index;
            audioAdapter.setSelectedPosition(currentPosition);
            mediaPlayer.pause();
        } else {// start another track
            currentPosition = index;
            pausedPosition = -1;
            // The current player is paused and released so it stops sounding and frees its
            // resources before the field is pointed at a new player.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            // release is called whether or not the track was playing, because this branch always
            // replaces the player.
            mediaPlayer.release();
            // If this block throws IOException, no track is playing or selected any more.
            try {
                mediaPlayer = new MediaPlayer();
                // index refers to the list that was passed in, which need not be audioList itself.
                selectedAudio = list.get(index);
                mediaPlayer.setDataSource(selectedAudio.getAudioPath());
                // prepare is synchronous and blocks the calling thread until the file is ready to
                // play.
                mediaPlayer.prepare();
                mediaPlayer.start();
                String currentDuration = " " + mediaPlayer.getDuration();
                Log.d(logTag, currentDuration);
                audioAdapter.setSelectedPosition(currentPosition);
            } catch (IOException e) {
                e.printStackTrace();
                currentPosition = -1;
                selectedAudio = null;
                audioAdapter.setSelectedPosition(currentPosition);
            }
        }
    }

    /**
     * Needs selectedAudio to be set. The fragment receives the track's duration and the minimum
     * gap through its arguments.
     */
    public void showTrimDialog() {
        Bundle bundle = new Bundle();
        bundle.putInt("duration", selectedAudio.getDuration());
        bundle.putInt("fixGap", minDuration);
        // The reused fragment's a0 and d0 are set again before each show.
        trimDialog.a0 = false;
        if (trimDialog.d0 != null) {
            trimDialog.d0.setCancelable(false);
        }
        trimDialog.setArguments(bundle);
        trimDialog.show(getSupportFragmentManager(), trimDialog.mTag);
    }

    /**
     * Creates a Facebook banner and requests an AdMob banner, then wires listeners according to
     * AdConfig.isFacebookPriority. With Facebook priority, the Facebook banner is shown when it
     * loads. After a Facebook error, AdMob is shown at once if it has already loaded; otherwise it
     * is shown when it later loads, through pendingBannerShow. Without that priority, AdMob is
     * shown when F() fires. If AdMob fails, the Facebook banner is added at once if it has loaded,
     * or later when it loads.
     */
    public final void loadAds() {
        fbBannerAd = new AdView(activity, getString(R.string.banner_video_making_fb), AdSize.BANNER_HEIGHT_50);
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
                    // In this branch, adMobBannerLoaded records that the Facebook banner has
                    // loaded.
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
        // The listener is already in the built config, so the callbacks are attached when the load
        // starts.
        fbBannerAd.loadAd(adViewLoadConfigBuilder.build());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending handler posts before the player is released.
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the player without changing currentPosition or pausedPosition.
        mediaPlayer.pause();
    }
}
