/*
 * Binds the shown album's photos to a grid and offers show(), a downscaling image loader that
 * AlbumAdapter and ImageAdapter also use. A tap sets the host's fromImageList flag and passes the
 * photo path to the host's imageAdapter.fill(). The host must therefore have created imageAdapter
 * before the grid can be tapped.
 */
package com.ai.videoeffects.adapters;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;

import com.ai.videoeffects.activities.GalleryAlbumActivity;
import com.ai.videoeffects.model.PhonePhoto;
import com.vidstar.videoeffects.R;

import app.databinding.bindings.RowLayoutGalleryImagesBinding;

import java.util.Vector;

/**
 * Photo grid of the shown album; a tap puts the photo into the selected image slot, so Next goes
 * on to cropping.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.Holder> {

    public Vector<PhonePhoto> photos;
    public GalleryAlbumActivity activity;

    public PhotoAdapter(Vector<PhonePhoto> photos, Activity activity) {
        this.photos = photos;
        this.activity = (GalleryAlbumActivity) activity;
    }

    /** Shows a picture file scaled down to about 256 pixels (nothing for a null path). */
    public static void show(ImageView view, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        if (path != null) BitmapFactory.decodeFile(path, options);
        // Worked example: 4000×3000 gives 4000/256 = 15. The decoder rounds that down to the power
        // of two 8, giving about 500×375. Images under 512 pixels, or a null path where the sizes
        // stay 0, give 1.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 256);
        options.inJustDecodeBounds = false;
        // A null path sets a null bitmap, which clears any picture a recycled row still showed.
        view.setImageBitmap(path == null ? null : BitmapFactory.decodeFile(path, options));
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_layout_gallery_images, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PhonePhoto photo = photos.get(position);
        show(holder.binding.photoImage, photo.getPhotoUrl());
        holder.itemView.setOnClickListener(v -> {
            // The flag is set before fill(), so the host already sees it when the slot changes.
            activity.fromImageList = true;
            activity.imageAdapter.fill(photo.getPhotoUrl());
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final RowLayoutGalleryImagesBinding binding;

        public Holder(RowLayoutGalleryImagesBinding binding) {
            super(binding.mRoot);
            this.binding = binding;
        }
    }
}
