/*
 * Crops either one image or a queue of images and passes the results on. With an "ImagePath" extra
 * it crops that file alone and returns the saved JPEG path through setResult. Otherwise it reads a
 * JSON image list, crops each entry that has a path, one at a time, and writes each saved cache
 * file back into that entry. After the last entry it waits for the effect download or unzips the
 * effect, then opens CreateVideoActivity. The crop view's broadcast feeds currentBitmap, which the
 * "full image" tab places as a sticker over a blurred copy of itself. Banner and native ads load
 * once remote config has been fetched.
 */
package com.ai.videoeffects.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.bindings.ActivityCropImageBinding;
import app.databinding.bindings.DialogCreatingVideoBinding;
import com.ai.videoeffects.model.EffectClass;
import com.ai.videoeffects.model.ModelCommandImages;
import com.ai.videoeffects.sticker.DrawableSticker;
import com.ai.videoeffects.sticker.StickerAddRunnable;
import com.ai.videoeffects.stickerView.StickerView;
import app.video.effects.utils.AdConfig;
import app.video.effects.utils.EffectDownloader;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vidstar.videoeffects.R;

import app.util.AppUtils;

import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import androidx.core.view.ViewCompat;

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
import com.tonyodev.fetch2.Error;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * State lives in public fields that the static AsyncTask classes below read and change through
 * their weak reference to this activity.
 */
public class ImageCropActivity extends AppCompatActivity {
    public Activity hostActivity;
    public ActivityCropImageBinding binding;
    /**
     * Entries whose path is null are skipped by every index search below. SaveBitmapTask
     * overwrites each cropped entry's path with its saved file, so this list is what
     * CreateVideoActivity receives as "ImageList".
     */
    public ArrayList<ModelCommandImages> images = new ArrayList<>();
    /**
     * After the last crop this can move past the last entry, or stop on an entry with a null path;
     * SaveBitmapTask checks both before it ends the queue.
     */
    public int currentIndex = 0; // current image index
    public boolean singleImageMode = false; // if single image crop only
    /**
     * One-based counter shown in the title. It counts only cropped entries, while currentIndex
     * also steps over entries that have no path.
     */
    public int currentNumber = 1; // current image number
    public int totalCount = 0; // total number of images
    public int selectedTab = 0;//tab selection
    /**
     * Start as the current entry's size. showCurrentImage's layout listener then rescales them in
     * place to fit the preview, and addStickerToCanvas passes the rescaled values to the sticker
     * view.
     */
    public int cropWidth, cropHeight;
    /**
     * True once a sticker placement has started for the current image. selectTab and the crop
     * receiver both check it so that only one sticker is added. showCurrentImage and the receiver
     * reset it.
     */
    public boolean stickerPending = false;
    public String imagePath = ""; // path of the image being cropped
    public EffectClass.EffectInfo videoObject;
    public Dialog progressDialog;
    public ProgressBar downloadProgressBar;
    public TextView downloadProgressText;
    /**
     * Set from each onProgress callback, so the cancel button can delete the file that was being
     * downloaded.
     */
    public String downloadFilePath = "";
    public int previewWidth = 0, previewHeight = 0;
    public com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig;
    public AdView bannerAdView;
    public NativeAd fbNativeAd;
    public UnifiedNativeAd admobNativeAd;
    /**
     * Last bitmap read from the crop view when its broadcast arrives; it stays null until the
     * first broadcast.
     */
    public Bitmap currentBitmap = null;
    /**
     * Flags for the banner fallback in loadBannerAd, where a callback from one network can arrive
     * before or after the other's.
     */
    public boolean admobBannerLoaded=false,admobNativeLoaded=false,bannerFallbackPending=false;
    public BroadcastReceiver cropReceiver;
    public String logTag="ImageCropActivity>>>";

    /**
     * Sets up the layout and chooses the mode from the intent. It wires the buttons and the crop
     * broadcast, then fetches remote config before any ad is requested.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_crop_image);
        hostActivity = this;

        // The listener removes itself, so the preview size is read once, after the first layout;
        // showCurrentImage registers its own listener for each image.
        binding.previewContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.previewContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                previewWidth = binding.previewContainer.getMeasuredWidth();
                previewHeight = binding.previewContainer.getMeasuredHeight();
            }
        });

        imagePath = getIntent().getStringExtra("ImagePath");
        // Single mode depends only on whether the "ImagePath" extra is present.
        if (imagePath != null) {
            singleImageMode = true;
        }

        if (!singleImageMode) {

            // multiple image crop
            videoObject = (EffectClass.EffectInfo) getIntent().getSerializableExtra("VideoObject");

            // get images list
            Type userListType = new TypeToken<ArrayList<ModelCommandImages>>() {
            }.getType();
            String imageListJson = getIntent().getStringExtra("ImageList");
            // Without an "ImageList" extra the list stays empty.
            if (imageListJson != null) images.addAll(new Gson().fromJson(imageListJson, userListType));

            // find next image index
            for (int i = currentIndex; i < images.size(); i++) {
                if (images.get(i).getPathExtra() != null) {
                    currentIndex = i;
                    break;
                }
            }

            // get total images
            for (ModelCommandImages img : images) if (img.getPathExtra() != null) totalCount++;

            binding.titleText.setText("Crop Image (" + currentNumber +"/"+totalCount+")");

            showCurrentImage();

        } else {

            binding.titleText.setText("Crop Image (1/1)");

            // get image width and height
            int width = getIntent().getIntExtra("ImageWidth", 100);
            int height = getIntent().getIntExtra("ImageHeight", 100);
            // If the file can't be loaded, a toast is shown and the activity finishes instead of
            // showing an empty crop view.
            try {
                binding.cropImageView.setImageFilePath(imagePath);
                binding.cropImageView.setAspectRatio(width, height);
            } catch (Exception e) {
                Toast.makeText(hostActivity, "Image file not supported!", Toast.LENGTH_SHORT).show();
                finish();
            }

        }

        binding.backButton.setOnClickListener(v -> onBackPressed());
        binding.doneButton.setOnClickListener(this::onCropClick);
        binding.cropTab.setOnClickListener(v -> selectTab(0));
        binding.fullImageTab.setOnClickListener(v -> selectTab(1));

        // handles the crop image broadcast and adds the bitmap as a sticker in the full image tab
        cropReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Progress is hidden and Done is shown again only here, so the crop view's
                // broadcast is what marks the current image as ready to save.
                binding.cropProgress.setVisibility(View.GONE);
                binding.doneButton.setVisibility(View.VISIBLE);
                // Both tabs use this bitmap: the full image tab shows it blurred and as a sticker.
                currentBitmap = binding.cropImageView.getCurrentBitmap();
                if (selectedTab == 1) {
                    // showFullImage drops the sticker, so the flag is cleared with it, also when
                    // selectTab set it before this bitmap came.
                    if (currentBitmap != null) {
                        showFullImage();
                        stickerPending = false;
                    }
                    // stickerPending is shared with selectTab, so one sticker shows per image.
                    // showCurrentImage clears it for the next image.
                    if (!stickerPending) {
                        stickerPending = true;
                        binding.stickerProgress.setVisibility(View.VISIBLE);
                        if (currentBitmap != null) addStickerToCanvas();
                    }
                }
            }
        };
        // Unregistered in onDestroy.
        registerReceiver(cropReceiver, new IntentFilter("com.ai.videoeffects.BR_CROP_IMAGE"));

        remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings remoteConfigSettings = h.b.a.a.a.K();
        h.b.a.a.a.D(remoteConfig, remoteConfigSettings, remoteConfig.c_3);
        remoteConfig.f(R.xml.remote_config_defaults);

        // Ads are requested only inside this branch. When its check fails, no banner or native ad
        // loads, and the AdConfig values stay as they were.
        remoteConfig.fetchAndActivate().addOnCompleteListener(hostActivity, task -> {
            if (task.k()) {
                // Compared ignoring case; any other value, or an empty one, gives AdMob priority
                // in loadBannerAd.
                AdConfig.isFacebookPriority = remoteConfig.getString("ad_priority").equalsIgnoreCase("facebook");
                AdConfig.adDuration = remoteConfig.getLong("ad_duration_video_effect");

                loadBannerAd();
                loadFbNativeAd();
                loadAdmobNativeAd();
            }
        });
    }

    /**
     * On the crop tab it saves the cropped region. On the full image tab it renders
     * fullImageLayout, with its blurred background and sticker, into a bitmap of the layout's
     * current size. Either way SaveBitmapTask writes the bitmap and moves the flow on.
     */
    public void onCropClick(View view) {
        if (selectedTab == 0) {
            Bitmap croppedBitmap = binding.cropImageView.getCroppedImage();
            new SaveBitmapTask(this, croppedBitmap).execute();
        } else {
            // The layout must have been measured: Bitmap.createBitmap rejects a zero width or
            // height.
            Bitmap bitmap = Bitmap.createBitmap(binding.fullImageLayout.getWidth(), binding.fullImageLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            binding.fullImageLayout.draw(canvas);
            new SaveBitmapTask(this, bitmap).execute();
        }
    }

    /**
     * Switches which view is visible and swaps the active and inactive tab styles. The full image
     * tab starts a sticker placement only once per image because of stickerPending.
     */
    public final void selectTab(int index) {
        selectedTab = index;
        if (index == 0) {
            binding.cropImageView.setVisibility(View.VISIBLE);
            binding.fullImageLayout.setVisibility(View.GONE);
            binding.cropTab.setTextColor(Color.WHITE);
            binding.cropTab.setBackground(ContextCompat.getDrawable(hostActivity, R.drawable.gradiant_background_round));
            binding.fullImageTab.setTextColor(ContextCompat.getColor(hostActivity, R.color.colorGradientEnd));
            binding.fullImageTab.setBackground(hostActivity.getDrawable(R.drawable.bg_inactive_tab));
        } else {
            binding.cropImageView.setVisibility(View.GONE);
            binding.fullImageLayout.setVisibility(View.VISIBLE);
            binding.cropTab.setTextColor(ContextCompat.getColor(hostActivity, R.color.colorGradientEnd));
            binding.cropTab.setBackground(hostActivity.getDrawable(R.drawable.bg_inactive_tab));
            binding.fullImageTab.setTextColor(Color.WHITE);
            binding.fullImageTab.setBackground(hostActivity.getDrawable(R.drawable.gradiant_background_round));
            // If the tab is opened before the crop broadcast, the flag is set and the spinner
            // shows, but nothing is placed yet. The receiver then finds selectedTab 1, rebuilds
            // the full image, resets the flag and places the sticker.
            if (!stickerPending) {
                stickerPending = true;
                binding.stickerProgress.setVisibility(View.VISIBLE);
                if (currentBitmap != null) {
                    showFullImage();
                    addStickerToCanvas();
                }
            }
        }
    }

    /**
     * Clears any earlier sticker and shows the sharp bitmap first. The blur is posted so that it
     * runs after the view has drawn this bitmap at its laid-out size. Failures are only logged.
     */
    public final void showFullImage() {
        try {
            binding.stickerView.removeAllStickers();
            binding.blurImageView.setImageBitmap(currentBitmap);
            binding.blurImageView.post(this::blurBackground);
        } catch (Exception e) {
            Log.e("SetFullImage>>>", Log.getStackTraceString(e));
        }
    }

    /**
     * Draws the image view at a quarter of its size, blurs that copy and sets it back on the same
     * view. For example, an 800x1200 view gives a 200x300 overlay, which the image view scales
     * back up. A radius of 5 on the small copy covers about four times as much of the full-size
     * image. BlurKit must be initialized before this runs, or it throws.
     */
    public void blurBackground() {
        if (io.alterac.blurkit.BlurKit.instance == null) {
            throw new RuntimeException("BlurKit not initialized!");
        }
        View v = binding.blurImageView;
        float maxRadio = 0.25F;
        // A view less than 4 pixels wide or high gives 0 here, and Bitmap.createBitmap rejects
        // that.
        int finalWidth = (int) (v.getWidth() * maxRadio);
        int finalHeight = (int) (v.getHeight() * maxRadio);
        Bitmap overlay = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        Matrix matrix = new Matrix();
        matrix.preScale(maxRadio, maxRadio);
        canvas.setMatrix(matrix);
        // The matrix scales the drawing so the whole view fits the smaller bitmap.
        v.draw(canvas);
        Allocation overlayAlloc = Allocation.createFromBitmap(io.alterac.blurkit.BlurKit.rs, overlay);
        Allocation output = Allocation.createTyped(io.alterac.blurkit.BlurKit.rs, overlayAlloc.getType());
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(io.alterac.blurkit.BlurKit.rs, Element.U8_4(io.alterac.blurkit.BlurKit.rs));
        script.setRadius(5);
        script.setInput(overlayAlloc);
        script.forEach(output);
        output.copyTo(overlay);
        // The RenderScript allocations and script are created on every call, so they are destroyed
        // here once the result has been copied back into overlay.
        overlayAlloc.destroy();
        output.destroy();
        script.destroy();
        binding.blurImageView.setImageBitmap(overlay);
    }

    /**
     * Wraps currentBitmap in a sticker at the rescaled crop size. It must be called with a
     * non-null currentBitmap, as both callers check.
     */
    public final void addStickerToCanvas() {
        BitmapDrawable drawable = new BitmapDrawable(hostActivity.getResources(), currentBitmap);
        DrawableSticker sticker = new DrawableSticker(drawable);
        StickerView stickerView = binding.stickerView;
        stickerView.stickerWidth = cropWidth;
        stickerView.stickerHeight = cropHeight;
        // add right away once laid out, otherwise after layout
        if (ViewCompat.isLaidOut(stickerView)) {
            stickerView.placeSticker(sticker, 1);
        } else {
            stickerView.post(new StickerAddRunnable(stickerView, sticker, 1));
        }
        // The spinner is hidden straight away, even when placing the sticker is deferred until
        // after layout.
        binding.stickerProgress.setVisibility(View.GONE);
    }

    /**
     * Called by SaveBitmapTask after currentIndex has already moved to the next entry with a path,
     * so showCurrentImage loads that entry.
     */
    @SuppressLint("SetTextI18n")
    public void advanceToNextImage() {
        binding.stickerView.removeAllStickers();
        showCurrentImage();
        currentNumber += 1;
        binding.titleText.setText("Crop Image (" + currentNumber +"/"+totalCount+")");
    }

    /**
     * Resets the per-image state, loads the entry at currentIndex into the crop view and sizes
     * fullImageLayout to fit the preview. stickerPending is cleared so the full image tab can
     * place a sticker for the new image.
     */
    public final void showCurrentImage() {
        stickerPending = false;
        binding.blurImageView.setImageBitmap(null);
        // Progress shows and Done hides only on the crop tab, because the crop broadcast is what
        // shows Done again.
        if (selectedTab == 0) {
            binding.cropProgress.setVisibility(View.VISIBLE);
            binding.doneButton.setVisibility(View.GONE);
        }
        cropWidth = images.get(currentIndex).getWidth();
        cropHeight = images.get(currentIndex).getHeight();
        imagePath = images.get(currentIndex).getPathExtra();
        try {
            binding.cropImageView.setImageFilePath(imagePath);
            binding.cropImageView.setAspectRatio(cropWidth, cropHeight);
        } catch (Exception e) {
            Toast.makeText(hostActivity, "Image file not supported!", Toast.LENGTH_SHORT).show();
            finish();
        }

         // resize crop image view
        binding.previewContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.previewContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                previewWidth = binding.previewContainer.getMeasuredWidth();
                previewHeight = binding.previewContainer.getMeasuredHeight();

                FrameLayout.LayoutParams params;
                // Portrait case. Example: a 1080x1920 crop in a 1000x1500 preview has ratio
                // 0.5625. It is taller than the preview, so it becomes 843x1500, which also fits
                // the width.
                if (cropHeight > cropWidth) {
                    double ratio = (double) cropWidth / cropHeight;
                    if (cropHeight > previewHeight) {
                        cropHeight = previewHeight;
                        cropWidth = (int) (cropHeight * ratio);
                    } else {
                        // A portrait crop shorter than the preview is scaled so its width fills
                        // the preview.
                        cropHeight = (int) (previewWidth * ((double) cropHeight / cropWidth));
                        cropWidth = previewWidth;
                    }
                    // Catches a crop that is still too wide after height fitting. Example: a
                    // 1800x2000 crop in an 800x1500 preview first becomes 1350x1500, then 800x888
                    // here.
                    if (cropWidth > previewWidth) {
                        cropHeight = (int) (previewWidth * ((double) cropHeight / cropWidth));
                        cropWidth = previewWidth;
                    }
                    params = new FrameLayout.LayoutParams(cropWidth, cropHeight);
                    params.gravity = Gravity.CENTER;
                    binding.fullImageLayout.setLayoutParams(params);
                } else {
                    // Landscape or square: the width fills the preview and the height follows the
                    // aspect ratio, so 1920x1080 in a 1000-wide preview becomes 1000x562.
                    cropHeight = (int) (previewWidth * ((double) cropHeight / cropWidth));
                    cropWidth = previewWidth;
                    params = new FrameLayout.LayoutParams(cropWidth, cropHeight);
                    params.gravity = Gravity.CENTER;
                    binding.fullImageLayout.setLayoutParams(params);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // remove download listener
        EffectDownloader.getInstance(hostActivity).removeListener(downloadListener);
        try {
            unregisterReceiver(cropReceiver);
        } catch (Exception ignored) {
        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        if (fbNativeAd != null) fbNativeAd.destroy();
        else if (admobNativeAd != null) admobNativeAd.a();
    }

    // extracts the effect zip file
    public static class EffectUnzipTask extends AsyncTask<Void, Void, Boolean> {
        public WeakReference<ImageCropActivity> activityRef;

        public EffectUnzipTask(ImageCropActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            ImageCropActivity activity = activityRef.get();
            // Returns null when the activity is gone, so onPostExecute does nothing.
            return activity != null ? (AppUtils.unzip(activity.getFilesDir() + "/", activity.videoObject.fileName)) : null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            ImageCropActivity activity = activityRef.get();
            // Because any non-null result opens CreateVideoActivity, a failed unzip doesn't stop
            // the flow here.
            if (activity != null && result != null) {
                // A false result moves on too, as a failed download does in onDownloadsChanged:
                // CreateVideoActivity then says the effect files are missing.
                activity.openCreateVideoActivity();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public final void showDownloadDialog(int progress) {
        DialogCreatingVideoBinding dialogCreatingVideoBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_creating_video, null, false);
        progressDialog = new Dialog(hostActivity, R.style.MyAlertDialog);
        progressDialog.setCancelable(false);
        progressDialog.setContentView(dialogCreatingVideoBinding.getRoot());
        progressDialog.show();
        dialogCreatingVideoBinding.dialogLayout.setOnClickListener(null);

        downloadProgressBar = dialogCreatingVideoBinding.progressBar;
        downloadProgressText = dialogCreatingVideoBinding.progressText;
        downloadProgressBar.setProgress(progress);
        downloadProgressText.setText("(" + progress + "%)");
        dialogCreatingVideoBinding.titleText.setText("Downloading Effect");

        // cancel download
        dialogCreatingVideoBinding.cancelButton.setOnClickListener(v -> {
            // Cancel stops every download, deletes the file recorded by onProgress, sets
            // AdConfig.downloadCancelled and finishes without opening CreateVideoActivity.
            downloadProgressBar.setProgress(0);
            progressDialog.dismiss();

            EffectDownloader.getInstance(hostActivity).cancelAll();

            File file = new File(downloadFilePath);
            if (file.exists()) file.delete();

            AdConfig.downloadCancelled = true;
            finish();
        });

        // The AdMob native ad takes precedence. The Facebook ad is shown only when it has finished
        // loading, since loadFbNativeAd has no load callback.
        if (admobNativeAd != null) {
            dialogCreatingVideoBinding.adContainer.setVisibility(View.VISIBLE);
            UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.native_google, null);
            dialogCreatingVideoBinding.googleNativeContainer.removeAllViews();
            dialogCreatingVideoBinding.googleNativeContainer.addView(adView);
            bindUnifiedAdView(admobNativeAd, adView);
        } else if (fbNativeAd != null) {
            if (fbNativeAd.isAdLoaded()) {
                dialogCreatingVideoBinding.adContainer.setVisibility(View.VISIBLE);
                dialogCreatingVideoBinding.fbNativeAdLayout.setVisibility(View.VISIBLE);
                bindFbNativeAdView(dialogCreatingVideoBinding);
            }
        }

        // listen for download progress
        EffectDownloader.getInstance(hostActivity).addListener(downloadListener);
    }

    /**
     * Shared by showDownloadDialog, which adds it, and onDestroy, which removes it, so one
     * instance must be used throughout.
     */
    public com.tonyodev.fetch2.FetchListener downloadListener = new com.tonyodev.fetch2.AbstractFetchListener() {
        @Override
        public void onCompleted(com.tonyodev.fetch2.Download download) {
            // Unzipping starts the chain that ends in openCreateVideoActivity.
            new EffectUnzipTask(ImageCropActivity.this).execute();
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onProgress(com.tonyodev.fetch2.Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
            downloadFilePath = download.getFile();
            // Progress can arrive before the dialog exists, in which case only the file path is
            // recorded.
            if (downloadProgressBar != null) {
                downloadProgressBar.setProgress(download.getProgress());
                downloadProgressText.setText("(" + download.getProgress() + "%)");
            }

        }

        @Override
        public void onDeleted(com.tonyodev.fetch2.Download download) {
            // A deleted download or a failed one both remove the file from disk.
            File file = new File(download.getFile());
            file.delete();
        }

        @Override
        public void onError(com.tonyodev.fetch2.Download download, Error error, Throwable throwable) {
            File file = new File(download.getFile());
            file.delete();
        }
    };

    // saves the bitmap to the cache dir and passes it on
    public static class SaveBitmapTask extends AsyncTask<Void, Void, File> {
        public WeakReference<ImageCropActivity> activityRef;
        public Bitmap bitmap;

        public SaveBitmapTask(ImageCropActivity context, Bitmap bitmap) {
            activityRef = new WeakReference<>(context);
            this.bitmap = bitmap;
        }

        @Override
        protected File doInBackground(Void... voids) {
            ImageCropActivity activity = activityRef.get();
            if (activity != null) {
                try {
                    File file = File.createTempFile("ImageCrop", ".jpg", activity.getCacheDir());
                    FileOutputStream out = new FileOutputStream(file);

                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    return file;

                } catch (Exception e) {
                    // Any failure is logged and turns into a null file, which onPostExecute
                    // handles by showing Done again.
                    Log.e("ImageCrop>>>", Log.getStackTraceString(e));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            ImageCropActivity activity = activityRef.get();
            if (activity != null) {
                if (file != null) {

                    // multiple image crop
                    if (!activity.singleImageMode) {

                        // The cropped file replaces the entry's original path.
                        activity.images.get(activity.currentIndex).setPathExtra(file.getAbsolutePath());

                        // find next image index
                        activity.currentIndex += 1;
                        for (int i = activity.currentIndex; i < activity.images.size(); i++) {
                            if (activity.images.get(i).getPathExtra() != null) {
                                activity.currentIndex = i;
                                break;
                            }
                        }

                        if (activity.currentIndex < activity.images.size()) {
                            if (activity.images.get(activity.currentIndex).getPathExtra() != null) {
                                // The next image loads after a 500 ms delay. onPostExecute runs on
                                // the main thread, so this Handler posts to it.
                                new Handler().postDelayed(() -> activity.advanceToNextImage(), 500);
                                return;
                            }
                        }
                        // A nonzero "DID" means the effect may still be downloading, so its status
                        // decides what happens next. The default 0 means unzip right away.
                        int DID = activity.getIntent().getIntExtra("DID", 0);
                        if (DID != 0)
                            EffectDownloader.getInstance(activity.hostActivity).getDownloads(downloads -> activity.onDownloadsChanged(DID, downloads));
                        else new EffectUnzipTask(activity).execute();

                    } else { // single image crop

                        Intent intent = new Intent();
                        intent.putExtra("ImagePath", file.getAbsolutePath());
                        activity.setResult(RESULT_OK, intent);
                        activity.finish();
                    }

                } else {
                    // The save failed, so Done comes back for another try.
                    activity.binding.cropProgress.setVisibility(View.GONE);
                    activity.binding.doneButton.setVisibility(View.VISIBLE);
                }

            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ImageCropActivity activity = activityRef.get();
            if (activity != null) {
                activity.binding.cropProgress.setVisibility(View.VISIBLE);
                activity.binding.doneButton.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Acts on the first download whose id matches DID. If it is still downloading, the progress
     * dialog shows; if it is complete, the effect is unzipped; any other status opens
     * CreateVideoActivity directly. If nothing matches, nothing happens.
     */
    public void onDownloadsChanged(int DID, List<com.tonyodev.fetch2.Download> downloadsList) {
        for (com.tonyodev.fetch2.Download download : downloadsList) {
            if (download != null) {
                if (download.getId() != DID) {
                    continue;
                }
                if (download.getStatus() == com.tonyodev.fetch2.Status.DOWNLOADING) {
                    showDownloadDialog(download.getProgress());
                } else if (download.getStatus() == com.tonyodev.fetch2.Status.COMPLETED) {
                    new EffectUnzipTask(this).execute();
                } else {
                    openCreateVideoActivity();
                }
                break;
            }
        }
    }

    /**
     * The parameter is the dialog's binding and shadows the activity's binding field. Any earlier
     * view is unregistered first, so the same ad can be bound to this new dialog.
     */
    public final void bindFbNativeAdView(DialogCreatingVideoBinding binding) {
        fbNativeAd.unregisterView();
        final LayoutInflater inflater = LayoutInflater.from(hostActivity);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_fb, binding.fbNativeAdLayout, false);
        binding.fbNativeAdLayout.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(hostActivity, fbNativeAd, binding.fbNativeAdLayout);
        adChoicesContainer.removeAllViews();
        // The ad choices view is put first in its cleared container.
        adChoicesContainer.addView(adOptionsView, 0);

        // Setting the Text
        ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(fbNativeAd.getAdvertiserName());
        nativeAdBody.setText(fbNativeAd.getAdBodyText());
        nativeAdSocialContext.setText(fbNativeAd.getAdSocialContext());
        // The call-to-action stays in the layout when hidden, because INVISIBLE keeps its space.
        nativeAdCallToAction.setVisibility(fbNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(fbNativeAd.getAdCallToAction());
        sponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action respond to clicks.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Registering the view for interaction
        fbNativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Dismisses the download dialog if there is one. It then sends the updated image list as JSON,
     * along with videoObject and the two effect extras copied from this activity's intent.
     * CLEAR_TOP is set and this activity finishes, so going back doesn't return to cropping.
     */
    public final void openCreateVideoActivity() {
        if (progressDialog != null) progressDialog.dismiss();
        Intent intent = new Intent(hostActivity, CreateVideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("ImageList", new Gson().toJson(images));
        intent.putExtra("VideoObject", videoObject);
        intent.putExtra("effect_Folder", getIntent().getStringExtra("effect_Folder"));
        intent.putExtra("effect_download_path", getIntent().getStringExtra("effect_download_path"));
        startActivity(intent);
        finish();
    }

    /**
     * No listener is attached, so callers must check isAdLoaded before showing it.
     */
    public final void loadFbNativeAd() {
        fbNativeAd = new NativeAd(hostActivity, getString(R.string.native_download_fb));
        fbNativeAd.loadAd();
    }

    public final void loadAdmobNativeAd() {

        String adUnitId = getString(R.string.native_download_gl);
        AppUtils.checkNotNull(this, "context cannot be null");
        xk2 adLoaderFactory = jl2.j.b;
        jb adapterCreator = new jb();
        AdLoader adLoader = null;
        rl2 adLoaderBuilder = (rl2) new gl2(adLoaderFactory, this, adUnitId, adapterCreator).b(this, false);

        // When the AdMob native ad arrives, any Facebook native ad is destroyed, and
        // showDownloadDialog then shows this one.
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedNativeAdLoadedListener = nativeAd -> {
            if (fbNativeAd != null) fbNativeAd.destroy();
            admobNativeAd = nativeAd;
        };

        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.k2(new j5(unifiedNativeAdLoadedListener));
        } catch (RemoteException e3) {
            f_2.k3("Failed to add google native ad listener", e3);
        }
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.a = false;
        VideoOptions videoOptions = videoOptionsBuilder.build();
        NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
        nativeAdOptionsBuilder.e = videoOptions;
        NativeAdOptions nativeAdOptions = nativeAdOptionsBuilder.build();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.B3(new o2(nativeAdOptions));
        } catch (RemoteException e4) {
            f_2.k3("Failed to specify native ad options", e4);
        }

        // The only effect of this listener is to set admobNativeLoaded.
        AdListener adListener = new AdListener() {
            @Override
            public void F() {
                admobNativeLoaded = true;
            }
        };
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoaderBuilder.h2(new hk2(adListener));
        } catch (RemoteException e5) {
            f_2.k3("Failed to set AdListener.", e5);
        }

        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoader = new AdLoader(this, adLoaderBuilder.s3());
        } catch (RemoteException e6) {
            f_2.e3("Failed to build AdLoader.", e6);
        }

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Creates the Facebook banner and issues an AdMob banner request. AdConfig.isFacebookPriority
     * decides which network is shown first and which one is the fallback.
     */
    public final void loadBannerAd() {
        bannerAdView = new AdView(hostActivity, getString(R.string.banner_crop_image_fb),
                AdSize.BANNER_HEIGHT_50);

        AdView.AdViewLoadConfigBuilder loadAdConfigBuilder = bannerAdView.buildLoadAdConfig();

        AdRequest request = new AdRequest.Builder().build();
        binding.admobBannerView.a(request);

        // Facebook first: a loaded Facebook banner fills its container. On error the container is
        // cleared and AdMob is shown if it has already loaded. If not, bannerFallbackPending lets
        // the AdMob callback show it when it arrives.
        if (AdConfig.isFacebookPriority) {
            loadAdConfigBuilder.withAdListener(new AbstractAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    Log.e(logTag, "Ads FBBanner: " + adError.getErrorMessage());
                    binding.fbBannerContainer.removeAllViews();
                    if (admobBannerLoaded) binding.admobBannerView.setVisibility(View.VISIBLE);
                    else {
                        bannerFallbackPending = true;
                        Log.e(logTag, "Ads Admob Banner: not loaded!");
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    Log.i(logTag, "Ads FB ad loaded and showed");
                    binding.fbBannerContainer.removeAllViews();
                    binding.fbBannerContainer.addView(bannerAdView);
                }
            });
            binding.admobBannerView.setAdListener(new AdListener() {
                @Override
                public void F() {
                    admobBannerLoaded = true;
                    Log.i(logTag, "Ads Admob banner loaded");
                    if (bannerFallbackPending) {
                        binding.admobBannerView.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // AdMob first. In this branch admobBannerLoaded records that the Facebook banner has
            // loaded. When AdMob fails, the Facebook banner goes in at once if it is there;
            // otherwise it is added when it arrives.
            loadAdConfigBuilder.withAdListener(new AbstractAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    super.onAdLoaded(ad);
                    admobBannerLoaded = true;
                    Log.i(logTag, "Ads FB banner loaded");
                    if (bannerFallbackPending) {
                        binding.fbBannerContainer.removeAllViews();
                        binding.fbBannerContainer.addView(bannerAdView);
                    }
                }
            });
            binding.admobBannerView.setAdListener(new AdListener() {

                @Override
                public void onAdFailedToLoad(LoadAdError i2) {
                    binding.admobBannerView.setVisibility(View.GONE);
                    Log.e(logTag, "Ads Admob banner: " + i2.b);
                    if (admobBannerLoaded) {
                        binding.fbBannerContainer.removeAllViews();
                        binding.fbBannerContainer.addView(bannerAdView);
                    } else {
                        bannerFallbackPending = true;
                    }
                }

                @Override
                public void F() {
                    Log.i(logTag, "Ads Admob banner ad loaded and showed");
                    binding.admobBannerView.setVisibility(View.VISIBLE);
                }

            });

        }
        // The Facebook load starts last, with whichever listener the branch above attached.
        bannerAdView.loadAd(loadAdConfigBuilder.build());
    }

    /**
     * Registers each asset view on the ad view and fills in the headline and media. Each optional
     * asset is hidden when its value is null: text assets use INVISIBLE to keep their space, while
     * the icon uses GONE. The native ad is set on the view only after all assets are in place.
     */
    public final void bindUnifiedAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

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

        z4 secondNativeAd = (z4) nativeAd;
        if (secondNativeAd.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(secondNativeAd.c.b_3);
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
}
