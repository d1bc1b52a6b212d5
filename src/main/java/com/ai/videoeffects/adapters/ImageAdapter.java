/*
 * Holds the effect's image slots and the index of the selected slot. PhotoAdapter calls fill()
 * with a tapped photo's path, while tapping a slot row only moves the selection. Both paths redraw
 * every row with notifyDataSetChanged(), so the frame colour and slot numbers always follow
 * selectedPosition.
 */
package com.ai.videoeffects.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;

import com.ai.videoeffects.activities.GalleryAlbumActivity;
import com.ai.videoeffects.model.ModelCommandImages;
import com.vidstar.videoeffects.R;

import app.databinding.bindings.RowLayoutGallerySelectedImagesBinding;

import java.util.ArrayList;

/**
 * The effect's image slots with the photos picked for them; the selected slot is framed, a tap
 * selects a slot and fill(path) puts a photo into it and moves on to the next empty one.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.Holder> {

    public ArrayList<ModelCommandImages> images;
    public GalleryAlbumActivity activity;
    /**
     * Slot that fill() writes to next; it starts at the constructor's imagePos.
     */
    public int selectedPosition;

    public ImageAdapter(ArrayList<ModelCommandImages> images, Activity activity, int imagePos) {
        this.images = images;
        this.activity = (GalleryAlbumActivity) activity;
        this.selectedPosition = imagePos;
    }

    public void fill(String path) {
        // An out-of-range selection, including any selection in an empty list, makes fill() a
        // no-op.
        if (selectedPosition < 0 || selectedPosition >= images.size()) return;
        images.get(selectedPosition).setPathExtra(path);
        // Checks the other slots in wrap-around order and ends on the filled one. With 4 slots,
        // selection 2 and slot 3 full, it checks 3 and then 0, and picks 0 if empty. When every
        // slot is full the selection stays put.
        for (int i = 1; i <= images.size(); i++) {
            int next = (selectedPosition + i) % images.size();
            if (images.get(next).getPathExtra() == null) {
                selectedPosition = next;
                break;
            }
        }
        notifyDataSetChanged();
        // Scrolls so the newly selected slot is visible.
        activity.binding.selectedImagesRecyclerView.scrollToPosition(selectedPosition);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_layout_gallery_selected_images, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ModelCommandImages image = images.get(position);
        // Only the selected slot gets the gradient colour; all others get the panel colour.
        holder.binding.slotFrame.setBackgroundColor(activity.getColor(
                position == selectedPosition ? R.color.colorGradientEnd : R.color.panelBg));
        PhotoAdapter.show(holder.binding.selectedImage, image.getPathExtra());
        // Empty slots show a 1-based number, so slot 0 reads "1"; filled slots show no text.
        holder.binding.slotText.setText(image.getPathExtra() == null ? String.valueOf(position + 1) : "");
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind, so it stays right
            // after rows are rebound.
            selectedPosition = holder.getAdapterPosition();
            notifyDataSetChanged();
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final RowLayoutGallerySelectedImagesBinding binding;

        public Holder(RowLayoutGallerySelectedImagesBinding binding) {
            super(binding.mRoot);
            this.binding = binding;
        }
    }
}
