/*
 * Supplies one full-height page per effect for ViewCollectionActivity's vertical list. Every
 * button is wired once, when its holder is created, and calls into the activity with the page's
 * current adapter position. Binding only sets the page's name; the video view is placed elsewhere.
 */
package app.video.effects.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;

import com.ai.videoeffects.activities.ViewCollectionActivity;
import com.ai.videoeffects.model.EffectClass;
import com.bumptech.glide.RequestManager;
import com.vidstar.videoeffects.R;

import app.databinding.bindings.RowLayoutCollectionVerticalViewpagerBinding;
import app.video.effects.utils.AdConfig;

import java.util.ArrayList;

/**
 * Full-screen pages of the collection viewer, one effect each; the player view is put into a
 * page's mediaContainer by ExoPlayerRecyclerView, and the page's buttons save, share or create from
 * the video.
 */
public class EffectListAdapter extends RecyclerView.Adapter<EffectListAdapter.Holder> {

    public ArrayList<EffectClass.EffectInfo> effects;
    public ViewCollectionActivity activity;

    /**
     * The activity is cast on entry, so passing any activity other than ViewCollectionActivity
     * throws ClassCastException here.
     */
    public EffectListAdapter(ArrayList<EffectClass.EffectInfo> effects, RequestManager requestManager, Activity activity) {
        this.effects = effects;
        this.activity = (ViewCollectionActivity) activity;
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_layout_collection_vertical_viewpager, parent, false));
        // one page fills the list's height
        holder.itemView.getLayoutParams().height = parent.getHeight() > 0 ? parent.getHeight() : parent.getResources().getDisplayMetrics().heightPixels;
        // Listeners are attached once per holder and read the position at click time, so a
        // recycled holder always acts on the page it currently shows.
        holder.binding.saveButton.setOnClickListener(v -> activity.saveVideoAt(holder.getAdapterPosition()));
        holder.binding.shareButton.setOnClickListener(v -> activity.shareVideoAt(holder.getAdapterPosition()));
        holder.binding.instaButton.setOnClickListener(v -> activity.shareToInstagramAt(holder.getAdapterPosition()));
        holder.binding.whatsappButton.setOnClickListener(v -> activity.shareToWhatsAppAt(holder.getAdapterPosition()));
        // create goes on in the screen's permission result, which downloads the page's images JSON
        holder.binding.createButton.setOnClickListener(v -> {
            // The page and the action name are stored on the activity before permission is
            // requested, because the permission result only brings back the request code.
            activity.selectedPosition = holder.getAdapterPosition();
            activity.pendingAction = "CreateVideo";
            ActivityCompat.requestPermissions(activity, AdConfig.storagePermission, 1234);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Binding sets only the name, so rebinding a page never resets its buttons or its player.
        holder.binding.nameText.setText(effects.get(position).name);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final RowLayoutCollectionVerticalViewpagerBinding binding;

        public Holder(RowLayoutCollectionVerticalViewpagerBinding binding) {
            super(binding.mRoot);
            this.binding = binding;
        }
    }
}
