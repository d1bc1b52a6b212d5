/*
 * Shows EffectClass.EffectInfo entries as rows inflated from row_layout_collection_list, with each
 * entry's name in nameText. A tap goes to the CollectionItemListener with the row's position and
 * entry. Entries come straight from the caller's list, held by reference, so any later change to
 * it needs a notify call to reach the screen.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;

import com.ai.videoeffects.model.EffectClass;
import com.vidstar.videoeffects.R;

import app.databinding.bindings.RowLayoutCollectionListBinding;

import java.util.ArrayList;

/**
 * Collection tiles of the collection tab; a tap hands the item and its position to the host.
 */
public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.Holder> {

    public CollectionItemListener listener;
    /**
     * Public and held by reference: whoever swaps or edits it must notify the adapter, and a null
     * list fails in getItemCount.
     */
    public ArrayList<EffectClass.EffectInfo> items;

    public CollectionAdapter(ArrayList<EffectClass.EffectInfo> items, CollectionItemListener listener, Activity activity) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_layout_collection_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        EffectClass.EffectInfo item = items.get(position);
        holder.binding.nameText.setText(item.name);
        // Replaced on every bind as holders move between rows. A null listener surfaces only when
        // a row is tapped.
        holder.itemView.setOnClickListener(v -> listener.onCollectionClick(holder.getAdapterPosition(), item));
    }

    public interface CollectionItemListener {
        void onCollectionClick(int position, EffectClass.EffectInfo item);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final RowLayoutCollectionListBinding binding;

        public Holder(RowLayoutCollectionListBinding binding) {
            super(binding.mRoot);
            this.binding = binding;
        }
    }
}
