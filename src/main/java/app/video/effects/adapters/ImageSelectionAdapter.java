/*
 * Shows CreateVideoActivity's imageList, which is the same list object the activity edits. A crop
 * result therefore appears after notifyDataSetChanged without being copied. Each slot shows its
 * current picture and its number, and a tap sends its index back to the activity.
 */
package app.video.effects.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;

import com.ai.videoeffects.activities.CreateVideoActivity;
import com.ai.videoeffects.model.ModelCommandImages;
import com.bumptech.glide.Glide;
import com.vidstar.videoeffects.R;

import app.databinding.bindings.RowLayoutImageSelectionBinding;

import java.util.ArrayList;

/**
 * The effect's picture slots on the create screen, numbered from 1; tapping one opens its edit
 * dialog.
 */
public class ImageSelectionAdapter extends RecyclerView.Adapter<ImageSelectionAdapter.Holder> {

    public ArrayList<ModelCommandImages> images;
    public CreateVideoActivity activity;

    public ImageSelectionAdapter(ArrayList<ModelCommandImages> images, CreateVideoActivity activity) {
        this.images = images;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_layout_image_selection, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // getPathExtra is the slot's current file. After a crop it points to the cropped picture,
        // so rebinding shows the new image.
        Glide.with(activity).load(images.get(position).getPathExtra()).into(holder.binding.imageView);
        // Numbers are shown from 1. For example, the third slot, position 2, shows "3".
        holder.binding.indexText.setText(String.valueOf(position + 1));
        // The position is read at click time, so the index given to showImageEditDialog matches
        // imageList even if rows have moved.
        holder.itemView.setOnClickListener(v -> activity.showImageEditDialog(holder.getAdapterPosition()));
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final RowLayoutImageSelectionBinding binding;

        public Holder(RowLayoutImageSelectionBinding binding) {
            super(binding.mRoot);
            this.binding = binding;
        }
    }
}
