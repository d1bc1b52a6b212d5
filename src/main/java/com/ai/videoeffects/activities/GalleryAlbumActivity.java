/*
 * Lets the user browse device images grouped by folder while the chosen effect's archive is
 * fetched and unpacked, then hands the selected images and the effect on to the video-creation or
 * crop screen. onCreate decodes the effect and image list from the intent, wires three
 * RecyclerViews, starts LoadAlbumsTask to read MediaStore off the main thread, fetches remote
 * config to pick the ad priority and load ads, and starts a Fetch download if the effect file is
 * missing from internal storage. The next button checks that download: while running it shows a
 * progress dialog that registers downloadListener, and once complete (or when no download was
 * needed) ExtractEffectTask unzips the archive and calls openCreateVideo. The static
 * AdConfig.downloadCancelled flag is cleared in onCreate, set by the dialog's cancel button, and
 * makes onResume finish the activity while set.
 */
package com.ai.videoeffects.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ai.videoeffects.adapters.AlbumAdapter;
import com.ai.videoeffects.adapters.ImageAdapter;
import com.ai.videoeffects.adapters.PhotoAdapter;
import app.databinding.bindings.ActivityGalleryAlbumBinding;
import app.databinding.bindings.DialogCreatingVideoBinding;
import com.ai.videoeffects.model.EffectClass;
import com.ai.videoeffects.model.ModelCommandImages;
import com.ai.videoeffects.model.PhoneAlbum;
import com.ai.videoeffects.model.PhonePhoto;
import app.video.effects.utils.AdConfig;
import app.video.effects.utils.EffectDownloader;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tonyodev.fetch2.AbstractFetchListener;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Status;
import com.vidstar.videoeffects.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.StringTokenizer;
import java.util.Vector;

public class GalleryAlbumActivity extends AppCompatActivity {
    /**
     * Created anew by each showDownloadProgressDialog call; openCreateVideo dismisses it only if
     * one exists.
     */
    public Dialog progressDialog;
    /**
     * Null until the progress dialog is first shown, which is why downloadListener.onProgress
     * checks it before updating.
     */
    public ProgressBar progressBar;
    public TextView progressText;
    public Activity activity;
    public ActivityGalleryAlbumBinding binding;
    public AlbumAdapter albumAdapter;
    public PhotoAdapter photoAdapter;
    public ImageAdapter imageAdapter;
    /**
     * After loading, index 0 holds the synthetic "All Albums" entry and each later entry is one
     * folder; this vector backs albumAdapter directly.
     */
    public Vector<PhoneAlbum> albums = new Vector<>();
    /**
     * Backs photoAdapter; showAlbum replaces its contents in place so the adapter keeps pointing
     * at the same vector.
     */
    public Vector<PhonePhoto> photos = new Vector<>();
    /**
     * Holds the non-null entries decoded from the "ImageList" extra and is re-serialized to JSON
     * for the next screen.
     */
    public ArrayList<ModelCommandImages> imageList = new ArrayList<>();
    public EffectClass.EffectInfo effect;
    /**
     * When true, the next button first looks for entries with an extra path and sends the list to
     * the crop screen instead.
     */
    public boolean fromImageList = false;
    /**
     * Stays 0 when onCreate found the effect file already present; the next button treats 0 as
     * ready to extract and any other value as a Fetch id to look up.
     */
    public int downloadId;
    /**
     * Updated by downloadListener.onProgress; the dialog's cancel button deletes the file at this
     * path.
     */
    public String downloadedFilePath = "";
    public NativeAd nativeFbAd;
    public UnifiedNativeAd nativeGoogleAd;
    /**
     * Set by whichever banner is the fallback once it loads: the AdMob banner when Facebook has
     * priority, the Facebook banner otherwise.
     */
    public boolean bannerFbLoaded = false;
    /**
     * Set when the preferred banner failed before the fallback loaded, so the fallback's own load
     * callback shows it as soon as it arrives.
     */
    public boolean pendingAdmobBanner = false;
    /**
     * Set by the AdMob AdListener; only the Facebook-priority branch of showDownloadProgressDialog
     * reads it.
     */
    public boolean googleNativeLoaded = false;
    /**
     * True from onCreate when the effect file is missing, and cleared by openCreateVideo;
     * onDownloadDialogDismissed reloads a native ad only while it is true.
     */
    public boolean needsDownload = false;
    public AdView bannerAdView;
    public FirebaseRemoteConfig remoteConfig;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil
                .setContentView(this, R.layout.activity_gallery_album);
        activity = this;
        // Cleared first so that a cancel on an earlier instance does not make onResume finish this
        // new one at once.
        AdConfig.downloadCancelled = false;

        // Must be non-null: the end of onCreate reads effect.fileName unconditionally.
        effect = (EffectClass.EffectInfo) getIntent().getSerializableExtra("VideoObject");


        // The anonymous TypeToken subclass captures the generic type so Gson builds an ArrayList
        // of ModelCommandImages rather than of maps.
        java.lang.reflect.Type type = new TypeToken<ArrayList<ModelCommandImages>>() {
        }.getType();
        // The extra must be present, because Gson returns null for a null string and list.size()
        // would then throw; JSON null entries are skipped below.
        ArrayList<ModelCommandImages> list = new Gson().fromJson(getIntent().getStringExtra("ImageList"), type);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null)
                imageList.add(list.get(i));


        }
        // Passed to ImageAdapter unchanged; defaults to 0 when the extra is absent.
        int imagePos = getIntent().getIntExtra("ImagePos", 0);
        Log.i("GalleryAlbumActivity>>>", "List size: " + imageList.size());
        if (imageList.size() > 0) {
            int showImageWidth = imageList.get(0).getWidth();
            int showImageHeight = imageList.get(0).getHeight();
        }

        // Horizontal strip of the selected images; its fully visible positions drive the two
        // scroll indicators below.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

        // Three columns for the photo grid, two for the album grid.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        final GridLayoutManager gridLayoutManager1 = new GridLayoutManager(activity, 2);

        albumAdapter = new AlbumAdapter(albums, activity);
        photoAdapter = new PhotoAdapter(photos, activity);
        imageAdapter = new ImageAdapter(imageList, activity, imagePos);

        binding.photosRecyclerView.setLayoutManager(gridLayoutManager);
        binding.photosRecyclerView.setAdapter(photoAdapter);

        ((SimpleItemAnimator) Objects.requireNonNull(binding.photosRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);

        binding.selectedImagesRecyclerView.setLayoutManager(linearLayoutManager);
        binding.selectedImagesRecyclerView.setAdapter(imageAdapter);

        ((SimpleItemAnimator) Objects.requireNonNull(binding.selectedImagesRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);

        binding.albumsRecyclerView.setLayoutManager(gridLayoutManager1);
        binding.albumsRecyclerView.setAdapter(albumAdapter);


        // Example with 5 images: if position 3 is the last fully visible one, 3 differs from 4 and
        // the right arrow shows; once 4 is fully visible it hides. When no item is fully visible
        // the call returns -1, so the right arrow shows unless the list is empty (size 1 gives 0,
        // size 0 gives -1, which matches).
        binding.selectedImagesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

                if (lastVisibleItemPosition != imageList.size() - 1) {
                    binding.scrollRightIndicator.setVisibility(View.VISIBLE);
                } else {
                    binding.scrollRightIndicator.setVisibility(View.GONE);
                }

                // Position 0 fully visible hides the left arrow; any other value, including -1
                // when nothing is fully visible, shows it.
                if (firstVisibleItemPosition != 0) {
                    binding.scrollLeftIndicator.setVisibility(View.VISIBLE);
                } else {
                    binding.scrollLeftIndicator.setVisibility(View.GONE);
                }

            }
        });

        // Setting a null listener still marks the overlay clickable, so taps on it are consumed
        // instead of reaching the photo grid underneath.
        binding.albumListLayout.setOnClickListener(null);

        // Ignored until LoadAlbumsTask has filled albums; otherwise it toggles between the album
        // list and the photo grid.
        binding.albumSelectorLayout.setOnClickListener(view -> {
            if (albums.size() > 0) {
                if (binding.albumListLayout.getVisibility() == View.GONE) {
                    // Each opening starts the album list from the top.
                    binding.albumsRecyclerView.scrollToPosition(0);
                    binding.albumListLayout.setVisibility(View.VISIBLE);
                    binding.photoListLayout.setVisibility(View.GONE);
                    binding.albumArrowImage.setImageResource(R.drawable.ic_up_arrow);
                } else {
                    collapseAlbumList();
                }
            }
        });

        // Both branches share the same download check; only the fromImageList path can divert to
        // the crop screen first.
        binding.nextButton.setOnClickListener(view -> {
            if (fromImageList) {
                // A single entry with a non-null extra path is enough to send the whole list to
                // the crop screen; this activity is not finished in that case.
                boolean anyExtraPath = false;
                for (ModelCommandImages item : imageList) {
                    if (item.getPathExtra() != null) {
                        anyExtraPath = true;
                        break;
                    }
                }
                if (anyExtraPath) {
                    Intent intent2 = new Intent(activity, ImageCropActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent2.putExtra("ImageList", new Gson().toJson(imageList));
                    intent2.putExtra("VideoObject", effect);
                    intent2.putExtra("effect_Folder", getIntent().getStringExtra("effect_Folder"));
                    intent2.putExtra("effect_download_path", getIntent().getStringExtra("effect_download_path"));
                    intent2.putExtra("DID", downloadId);
                    startActivity(intent2);
                } else {
                    // 0 means no download was started, so the archive is already on disk and only
                    // needs unpacking.
                    if (downloadId == 0) {
                        new ExtractEffectTask(GalleryAlbumActivity.this).execute();
                    } else {
                        // The Fetch callback receives every known download and acts only on the
                        // one matching downloadId: DOWNLOADING shows the dialog at its current
                        // percent, COMPLETED extracts, and any other status goes straight to
                        // openCreateVideo without extracting. If no download matches, nothing
                        // happens.
                        EffectDownloader.getFetch(activity).getDownloads(R -> {
                            for (Download download : R) {
                                if (download != null) {
                                    if (download.getId() == downloadId) {
                                        if (download.getStatus() == Status.DOWNLOADING) {
                                            showDownloadProgressDialog(download.getProgress());
                                        } else if (download.getStatus() == Status.COMPLETED) {
                                            new ExtractEffectTask(GalleryAlbumActivity.this).execute();
                                        } else {
                                            openCreateVideo();
                                        }
                                        break;
                                    }
                                }
                            }
                        });
                    }
                }
            } else {
                // Same download check as above, without the crop-screen step.
                if (downloadId == 0) {
                    new ExtractEffectTask(GalleryAlbumActivity.this).execute();
                } else {
                    EffectDownloader.getFetch(activity).getDownloads(R -> {
                        for (Download download : R) {
                            if (download != null) {
                                if (download.getId() == downloadId) {
                                    if (download.getStatus() == Status.DOWNLOADING) {
                                        showDownloadProgressDialog(download.getProgress());
                                    } else if (download.getStatus() == Status.COMPLETED) {
                                        new ExtractEffectTask(GalleryAlbumActivity.this).execute();
                                    } else {
                                        openCreateVideo();
                                    }
                                    break;
                                }
                            }
                        }
                    });
                }
            }
        });
        binding.backButton.setOnClickListener(v -> {
            onBackPressed();
        });
        // Albums load on a background thread; the results are applied in onPostExecute on the main
        // thread.
        new LoadAlbumsTask(this).execute();

        remoteConfig = FirebaseRemoteConfig.getInstance();

        // Apply the remote config settings on the config's executor
        final FirebaseRemoteConfigSettings configSettings = h.b.a.a.a.K();
        h.b.a.a.a.D(remoteConfig, configSettings, remoteConfig.c_3);
        // These defaults apply until a fetch succeeds.
        remoteConfig.f(R.xml.remote_config_defaults);

        // Ads are requested only when the fetch-and-activate task succeeds; on failure no banner
        // or native ad is loaded. The priority must be stored before loadBannerAds runs, since
        // that method branches on it.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, task -> {
                    if (task.k()) {
                        AdConfig.adDuration = remoteConfig.getLong("ad_duration_video_effect");
                        // Any value other than "facebook", ignoring case, leaves the AdMob-first
                        // order.
                        AdConfig.isFacebookPriority = remoteConfig.getString("ad_priority")
                                .equalsIgnoreCase("facebook");
                        loadBannerAds();
                        loadFacebookNativeAd();
                        loadGoogleNativeAd();
                    }
                });

        // The effect archive lives directly under internal files storage as effect.fileName; its
        // absence is what triggers the download.
        File file = new File(getFilesDir().getAbsolutePath() + File.separator + effect.fileName);
        if (!file.exists()) {
            needsDownload = true;
            File mediaFile = new File(getFilesDir().getAbsolutePath() +
                    File.separator + effect.fileName);

            // The returned id is what the next button and Fetch status lookups match against.
            downloadId = EffectDownloader.startDownload(activity, effect.downloadUrl,
                    mediaFile.getAbsolutePath());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

        // Both native ads are released: the Facebook one and the Google one, whichever are held.
        if (nativeFbAd != null) {
            nativeFbAd.destroy();
        }
        if (nativeGoogleAd != null) {
            nativeGoogleAd.destroy();
        }

        // Unregisters downloadListener, which holds a reference to this activity, so Fetch stops
        // calling into it after destruction.
        EffectDownloader.getFetch(activity).removeListener(downloadListener);
    }


    /**
     * Reverses the expand branch of the album selector: grid visible, album list hidden, arrow
     * pointing down.
     */
    public void collapseAlbumList() {
        binding.albumListLayout.setVisibility(View.GONE);
        binding.photoListLayout.setVisibility(View.VISIBLE);
        binding.albumArrowImage.setImageResource(R.drawable.ic_down_arrow);

    }


    /**
     * Static with a WeakReference so a running query does not keep a destroyed activity alive; if
     * the activity is gone, an empty vector is returned and nothing is applied.
     */
    public static class LoadAlbumsTask extends AsyncTask<Void, Void, Vector<PhoneAlbum>> {
        public WeakReference<GalleryAlbumActivity> activityRef;

        public LoadAlbumsTask(GalleryAlbumActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public Vector<PhoneAlbum> doInBackground(Void... voids) {
            Vector<PhoneAlbum> folderList = new Vector<>();
            Vector<String> folderNameList = new Vector<>();
            ArrayList<File> absoluteImagesPaths = new ArrayList<>();
            GalleryAlbumActivity activity = activityRef.get();
            if (activity != null) {
                String[] projection = {MediaStore.Images.Media.DATA};
                ContentResolver cr = activity.getContentResolver();

                Cursor c = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection, null, null, null);

                if (c != null) {
                    if (c.getCount() > 0) {
                        if (c.moveToFirst()) {
                            do {
                                try {
                                    // Any failure reading a row, such as a null path making new
                                    // File throw, drops only that row.
                                    String name = c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA));
                                    File absoluteImagePath = new File(name);
                                    // The extension check is case-sensitive per suffix: "a.JPG"
                                    // and "a.jpg" pass, but "a.Jpg" is dropped.
                                    if (absoluteImagePath.getName().endsWith(".jpeg")
                                            || absoluteImagePath.getName().endsWith(".JPEG")
                                            || absoluteImagePath.getName().endsWith(".png")
                                            || absoluteImagePath.getName().endsWith(".PNG")
                                            || absoluteImagePath.getName().endsWith(".webp")
                                            || absoluteImagePath.getName().endsWith(".WEBP")
                                            || absoluteImagePath.getName().endsWith(".bmp")
                                            || absoluteImagePath.getName().endsWith(".BMP")
                                            || absoluteImagePath.getName().endsWith(".jpg")
                                            || absoluteImagePath.getName().endsWith(".JPG")) {
                                        absoluteImagesPaths.add(absoluteImagePath);
                                    }
                                } catch (Exception ignored) {

                                }

                            } while (c.moveToNext());

                        }
                    }
                    // Closed on every path that obtained a cursor, including when it was empty.
                    c.close();
                }
                String getParentName = "";
                if (absoluteImagesPaths.size() > 0) {
                    // LASTMODIFIED_REVERSE puts the newest file first, so each album's first
                    // photo, and hence its cover, is its newest image, and albums appear in order
                    // of their newest image.
                    Collections.sort(absoluteImagesPaths, org.apache.commons.io.comparator.LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                    for (int i = 0; i < absoluteImagesPaths.size(); i++) {

                        File parentFile = absoluteImagesPaths.get(i).getParentFile();
                        if (parentFile != null) {
                            getParentName = parentFile.getName();
                        }
                        String name = absoluteImagesPaths.get(i).getName();
                        PhonePhoto phonePhoto = new PhonePhoto();
                        phonePhoto.setAlbumName(getParentName);
                        phonePhoto.setPhotoUrl(absoluteImagesPaths.get(i).getAbsolutePath());
                        phonePhoto.setFileName(name);

                        // Grouping is by folder name alone: two different directories both named
                        // "Camera" merge into one album; the matching album is found by a linear
                        // scan.
                        if (folderNameList.contains(getParentName)) {
                            for (PhoneAlbum album : folderList) {
                                if (album.getName().equals(getParentName)) {
                                    album.getAlbumPhotos().add(phonePhoto);
                                    break;
                                }
                            }
                        } else {
                            // A new album's cover is the photo that created it, which by the sort
                            // above is its newest.
                            PhoneAlbum album = new PhoneAlbum();
                            album.setName(getParentName);
                            album.setCoverUri(phonePhoto.getPhotoUrl());
                            album.getAlbumPhotos().add(phonePhoto);
                            folderList.add(album);
                            folderNameList.add(getParentName);
                        }
                    }
                }
            }
            return folderList;
        }

        @Override
        public void onPostExecute(Vector<PhoneAlbum> phoneAlbumsList) {
            super.onPostExecute(phoneAlbumsList);
            GalleryAlbumActivity activity = activityRef.get();
            if (activity != null) {
                activity.binding.loadingProgress.setVisibility(View.GONE);

                if (phoneAlbumsList.size() > 0) {
                    // "All Albums" concatenates album by album, not by date: album A with files
                    // modified at times 9 and 1 plus album B with time 5 gives 9, 1, 5.
                    Vector<PhonePhoto> allPhotos = new Vector<>();
                    for (PhoneAlbum album : phoneAlbumsList) {
                        allPhotos.addAll(album.getAlbumPhotos());
                    }
                    activity.showAlbum(allPhotos, "All Albums");

                    // Its cover is the first album's cover, which is the newest image overall
                    // because albums are ordered by their newest file.
                    activity.albums.add(new PhoneAlbum("All Albums", phoneAlbumsList.get(0).getCoverUri(), allPhotos));

                    // Resulting order: the synthetic entry at 0, then one entry per folder.
                    activity.albums.addAll(phoneAlbumsList);
                    activity.albumAdapter.notifyDataSetChanged();
                } else {
                    // Shown when the query produced no images, including when the activity had no
                    // usable cursor.
                    activity.binding.emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The grid is emptied and scrolled to the top before being refilled, so a newly chosen album
     * starts at its first photo rather than at the previous scroll offset.
     */
    public void showAlbum(Vector<PhonePhoto> photosList, String text) {
        binding.albumNameText.setText(text);
        photos.clear();
        photoAdapter.notifyDataSetChanged();
        binding.photosRecyclerView.scrollToPosition(0);
        photos.addAll(photosList);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Unpacks the effect archive in the background and opens the create screen only when unzip
     * reports true.
     */
    public static class ExtractEffectTask extends AsyncTask<Void, Void, Boolean> {
        public WeakReference<GalleryAlbumActivity> activityRef;

        public ExtractEffectTask(GalleryAlbumActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public Boolean doInBackground(Void... voids) {

            // Stays null if the activity is gone, which onPostExecute treats like a failed unzip.
            Boolean extracted = null;
            GalleryAlbumActivity activity = activityRef.get();
            if (activity != null) {
                StringTokenizer stringTokenizer = new StringTokenizer(activity.effect.fileName, ".");
                stringTokenizer.nextToken();

                // Extracts into the app's internal files directory, where onCreate placed or found
                // the archive.
                extracted = app.util.AppUtils.unzip(activity.getFilesDir() +
                        "/", activity.effect.fileName);
            }


            return extracted;
        }

        @Override
        public void onPostExecute(Boolean done) {
            super.onPostExecute(done);

            GalleryAlbumActivity activity = activityRef.get();
            if (activity != null) {
                // A false or null result leaves the user on this screen with no message.
                if (done != null) {
                    if (done) {
                        launchCreateVideo(activity);
                    }
                }
            }
        }
    }

    /**
     * Static bridge so the static task can reach the instance method.
     */
    public static void launchCreateVideo(GalleryAlbumActivity activity) {
        activity.openCreateVideo();
    }

    /**
     * Runs whenever the progress dialog closes, including the dismiss in openCreateVideo; the
     * AdMob native ad shown there is destroyed and, if the effect still needs downloading, a fresh
     * one is requested for the next dialog. The Facebook ad is left untouched.
     */
    public void onDownloadDialogDismissed(DialogInterface d) {
        if (nativeGoogleAd != null) {
            nativeGoogleAd.destroy();
            nativeGoogleAd = null;
            googleNativeLoaded = false;
            if (needsDownload) {
                loadGoogleNativeAd();
            }
        }
    }


    /**
     * Registered only by showDownloadProgressDialog and removed in onDestroy; it does not filter
     * by downloadId, so it reacts to any Fetch download's events.
     */
    public FetchListener downloadListener = new AbstractFetchListener() {
        @Override
        public void onCompleted(Download download) {
            // Extraction leads to openCreateVideo, which also dismisses the progress dialog.
            new ExtractEffectTask(GalleryAlbumActivity.this).execute();
        }


        @Override
        public void onDeleted(Download download) {
            // Deleted or failed downloads have their partial file removed from disk.
            final File file = new File(download.getFile());
            file.delete();
        }

        @Override
        public void onError(Download download, Error error, Throwable throwable) {
            final File file = new File(download.getFile());
            file.delete();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onProgress(Download download, long etaAmount, long downloadedAmount) {
            // Records the path so the cancel button can delete the partial file even before
            // completion.
            downloadedFilePath = download.getFile();
            if (progressBar != null) {
                progressBar.setProgress(download.getProgress());
                progressText.setText("(" + download.getProgress() + "%)");
            }
        }
    };

    /**
     * No listener is attached; readiness is checked later through isAdLoaded when the dialog
     * opens.
     */
    public final void loadFacebookNativeAd() {
        nativeFbAd = new NativeAd(activity, getString(R.string.native_download_fb));
        nativeFbAd.loadAd();
    }

    public final void loadGoogleNativeAd() {
        String placementId = getString(R.string.native_download_gl);
        AdLoader.Builder builder = new AdLoader.Builder(this, placementId);

        // When the AdMob native ad arrives, the Facebook native ad is destroyed, though the field
        // still references it.
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener = unifiedNativeAd -> {
            NativeAd adFacebook = GalleryAlbumActivity.this.nativeFbAd;
            if (adFacebook != null) {
                adFacebook.destroy();
            }
            nativeGoogleAd = unifiedNativeAd;
        };

        builder.forUnifiedNativeAd(listener);
        NativeAdOptions.Builder videoOptions = new NativeAdOptions.Builder();
        VideoOptions.Builder videoOptions2 = new VideoOptions.Builder();
        // Video assets in the native ad start with sound on.
        videoOptions2.setStartMuted(false);
        videoOptions.setVideoOptions(videoOptions2.build());
        builder.withNativeAdOptions(videoOptions.build());
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The flag is set by the ad listener separately from the ad being stored by the
                // unified-ad callback above.
                googleNativeLoaded = true;
            }
        });

        AdLoader adLoader = builder.build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Both banners are requested; which one is shown first and which is the fallback depends on
     * AdConfig.isFacebookPriority.
     */
    public final void loadBannerAds() {
        bannerAdView = new AdView(activity
                , getString(R.string.banner_gallery_fb), AdSize.BANNER_HEIGHT_50);

        AdView.AdViewLoadConfigBuilder builder = bannerAdView.buildLoadAdConfig();
        com.facebook.ads.AdListener listener;


        AdRequest adRequest = new AdRequest.Builder().build();
        binding.admobBannerView.loadAd(adRequest);

        // Facebook first: its banner is placed in the container on load. On error, the AdMob
        // banner is shown at once if already loaded; otherwise pendingAdmobBanner is set and the
        // AdMob load callback shows it. Example: Facebook errors first, AdMob not yet loaded, so
        // the flag is set; AdMob then loads and becomes visible.
        if (AdConfig.isFacebookPriority) {
            listener = new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    Log.i("GalleryAlbumActivity>>>", "Ads FB ad loaded and showed");
                    binding.fbBannerContainer.removeAllViews();
                    binding.fbBannerContainer.addView(bannerAdView);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    Log.e("GalleryAlbumActivity>>>", "Ads FBBanner: " + adError.getErrorMessage());
                    binding.fbBannerContainer.removeAllViews();
                    if (bannerFbLoaded) {
                        binding.admobBannerView.setVisibility(View.VISIBLE);
                    } else {
                        pendingAdmobBanner = true;
                        Log.e("GalleryAlbumActivity>>>", "Ads Admob Banner: not loaded!");
                    }
                }
            };
            builder.withAdListener(listener);
            // In this branch the AdMob banner is made visible only as the Facebook fallback.
            binding.admobBannerView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    bannerFbLoaded = true;
                    Log.i("GalleryAlbumActivity>>>", "Ads Admob banner loaded");
                    if (pendingAdmobBanner) {
                        binding.admobBannerView.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // AdMob first: the Facebook banner is added to its container only if AdMob already
            // failed and left pendingAdmobBanner set.
            listener = new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    bannerFbLoaded = true;
                    Log.i("GalleryAlbumActivity>>>", "Ads FB banner loaded");
                    if (pendingAdmobBanner) {
                        binding.fbBannerContainer.removeAllViews();
                        binding.fbBannerContainer.addView(bannerAdView);
                    }
                }
            };
            builder.withAdListener(listener);

            // AdMob is shown as soon as it loads; on failure it is hidden and the Facebook banner
            // is placed if already loaded, otherwise the flag defers that to the Facebook load
            // callback.
            binding.admobBannerView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.i("GalleryAlbumActivity>>>", "Ads Admob banner ad loaded and showed");
                    binding.admobBannerView.setVisibility(View.VISIBLE);
                }


                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    binding.admobBannerView.setVisibility(View.GONE);
                    Log.e("GalleryAlbumActivity>>>", "Ads Admob banner: " + loadAdError.getMessage());
                    if (bannerFbLoaded) {
                        binding.fbBannerContainer.removeAllViews();
                        binding.fbBannerContainer.addView(bannerAdView);
                    } else {
                        pendingAdmobBanner = true;
                    }
                }
            });
        }
        // Starts the Facebook banner load with whichever listener the branch chose.
        bannerAdView.loadAd(builder.build());
    }

    @SuppressLint("SetTextI18n")
    public final void showDownloadProgressDialog(int downloadProgress) {
        DialogCreatingVideoBinding dialogBinding = (DialogCreatingVideoBinding) DataBindingUtil
                .inflate((LayoutInflater) getLayoutInflater(), R.layout.dialog_creating_video, null, false);

        progressDialog = new Dialog(activity, R.style.MyAlertDialog);
        // Not cancelable, so back or outside taps leave it open; it closes only through the cancel
        // button or openCreateVideo.
        progressDialog.setCancelable(false);
        progressDialog.setContentView(dialogBinding.getRoot());
        progressDialog.show();
        // A null listener still makes the layout clickable, so taps on the dialog background are
        // consumed.
        dialogBinding.dialogLayout.setOnClickListener(null);

        progressBar = dialogBinding.downloadProgressBar;
        progressText = dialogBinding.progressPercentText;
        progressBar.setProgress(downloadProgress);
        progressText.setText("(" + downloadProgress + "%)");

        dialogBinding.titleText.setText("Downloading Effect");
        // cancelAll stops every Fetch download, not only this effect's; the partial file is
        // deleted and the static flag set before finishing.
        dialogBinding.cancelButton.setOnClickListener(v -> {
            progressBar.setProgress(0);
            progressDialog.dismiss();
            EffectDownloader.getFetch(activity).cancelAll();
            File file = new File(downloadedFilePath);
            if (file.exists()) {
                file.delete();
            }
            AdConfig.downloadCancelled = true;
            finish();
        });
        progressDialog.setOnDismissListener(this::onDownloadDialogDismissed);

        // Facebook priority shows the Facebook ad if loaded, else the AdMob ad if its loaded flag
        // is set, else no ad. Every branch registers downloadListener, so progress updates arrive
        // whether or not an ad is shown.
        if (AdConfig.isFacebookPriority) {
            if (nativeFbAd != null && nativeFbAd.isAdLoaded()) {
                dialogBinding.adLayout.setVisibility(View.VISIBLE);
                dialogBinding.fbNativeAdLayout.setVisibility(View.VISIBLE);
                populateFacebookNativeAdView(dialogBinding);
                EffectDownloader.getFetch(activity).addListener(downloadListener);
            } else if (nativeGoogleAd != null && googleNativeLoaded) {
                dialogBinding.adLayout.setVisibility(View.VISIBLE);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_google, null);
                dialogBinding.googleAdContainer.removeAllViews();
                dialogBinding.googleAdContainer.addView(adView);
                populateGoogleNativeAdView(nativeGoogleAd, adView);
                EffectDownloader.getFetch(activity).addListener(downloadListener);
            } else {
                EffectDownloader.getFetch(activity).addListener(downloadListener);
            }
        } else {
            // AdMob priority tests only that the AdMob ad object exists, then falls back to a
            // loaded Facebook ad.
            if (nativeGoogleAd != null) {
                dialogBinding.adLayout.setVisibility(View.VISIBLE);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_google, null);
                dialogBinding.googleAdContainer.removeAllViews();
                dialogBinding.googleAdContainer.addView(adView);
                populateGoogleNativeAdView(nativeGoogleAd, adView);
                EffectDownloader.getFetch(activity).addListener(downloadListener);
            } else if (nativeFbAd != null && nativeFbAd.isAdLoaded()) {
                dialogBinding.adLayout.setVisibility(View.VISIBLE);
                dialogBinding.fbNativeAdLayout.setVisibility(View.VISIBLE);
                populateFacebookNativeAdView(dialogBinding);
                EffectDownloader.getFetch(activity).addListener(downloadListener);
            } else {
                EffectDownloader.getFetch(activity).addListener(downloadListener);
            }
        }
    }

    /**
     * Binds each asset view from the native_google layout by id, fills it from the ad, and hides
     * assets the ad lacks; the casts assume that layout's view types.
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

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        MediaView mediaView = adView.getMediaView();
        mediaView.setMediaContent(nativeAd.getMediaContent());

        // Missing text assets use INVISIBLE so the layout keeps its spacing; only a missing icon
        // collapses with GONE.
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
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }


        // Called last, after every asset view is assigned and filled.
        adView.setNativeAd(nativeAd);
    }

    public final void populateFacebookNativeAdView(DialogCreatingVideoBinding dialogBinding) {
        // Clears any earlier view registration so the ad can be bound to this new dialog's views.
        nativeFbAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_fb, dialogBinding.fbNativeAdLayout, false);

        dialogBinding.fbNativeAdLayout.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The ad options view is inserted first in its container after the container is cleared,
        // so reopening the dialog does not stack copies.
        AdOptionsView adOptionsView = new AdOptionsView(this, this.nativeFbAd, dialogBinding.fbNativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeFbAd.getAdvertiserName());
        nativeAdBody.setText(nativeFbAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeFbAd.getAdSocialContext());
        // The call-to-action text is set even when the button is hidden.
        nativeAdCallToAction.setVisibility(nativeFbAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeFbAd.getAdCallToAction());
        sponsoredLabel.setText(nativeFbAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Only the title and the call-to-action button are registered as clickable.
        nativeFbAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any resumed instance finishes while the static flag is set; it is cleared only by
        // onCreate.
        if (AdConfig.downloadCancelled) {
            finish();
        }
    }

    public final void openCreateVideo() {
        // Cleared before dismissing the dialog so the dismiss listener does not request a new
        // native ad for a download that is finished.
        needsDownload = false;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Intent intent = new Intent(activity, CreateVideoActivity.class);
        // CLEAR_TOP removes activities above an existing CreateVideoActivity instance, and finish
        // removes this screen, so back does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("ImageList", new Gson().toJson(imageList));
        intent.putExtra("VideoObject", effect);
        intent.putExtra("effect_Folder", getIntent().getStringExtra("effect_Folder"));
        intent.putExtra("effect_download_path", getIntent().getStringExtra("effect_download_path"));
        startActivity(intent);
        finish();
    }

}
