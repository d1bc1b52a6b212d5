/*
 * Binds EffectClass.EffectInfo entries to rows inflated from row_layout_video_list and writes each
 * effect's name into nameText. A tap is reported to the EffectClickListener through
 * onVideoSelected. The adapter shares the caller's list object, so the caller's edits show only
 * after a notify call, and the row count is whatever size that list has when asked.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;

import com.ai.videoeffects.model.EffectClass;
import com.vidstar.videoeffects.R;

import app.databinding.bindings.RowLayoutVideoListBinding;

import java.util.ArrayList;

/**
 * Effect tiles of the staggered grid (effects tab, search); a tap hands the effect to the host.
 */
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.Holder> {

    public EffectClickListener listener;
    public ArrayList<EffectClass.EffectInfo> effects;

    public EffectAdapter(Activity activity, EffectClickListener listener, ArrayList<EffectClass.EffectInfo> effects) {
        this.listener = listener;
        this.effects = effects;
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_layout_video_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        EffectClass.EffectInfo effect = effects.get(position);
        holder.binding.nameText.setText(effect.name);
        // The effect passed is the one captured at bind time, but the position comes from
        // getAdapterPosition at the tap, so after unnotified changes the two can point at
        // different entries.
        holder.itemView.setOnClickListener(v -> listener.onVideoSelected(holder.getAdapterPosition(), effect));
    }

    public interface EffectClickListener {
        void onVideoSelected(int position, EffectClass.EffectInfo item);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final RowLayoutVideoListBinding binding;

        public Holder(RowLayoutVideoListBinding binding) {
            super(binding.mRoot);
            this.binding = binding;
        }
    }
}
