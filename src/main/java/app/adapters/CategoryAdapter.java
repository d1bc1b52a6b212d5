/*
 * Turns a list of ModelCategories into rows inflated from row_layout_category and puts each
 * category's name in the row's categoryName view. When a row is tapped, it passes that row's
 * position and category to the CategoryItemListener. The list is the host's own object, not a
 * copy. After the host adds, removes or reorders entries, it must call a notify method before the
 * rows match.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;

import com.ai.videoeffects.model.ModelCategories;
import com.vidstar.videoeffects.R;

import app.databinding.bindings.RowLayoutCategoryBinding;

import java.util.ArrayList;

/**
 * Category chips of the horizontal strip on the effects tab; a tap hands the category to the host.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {

    public CategoryItemListener listener;
    /**
     * Read afresh by every count and bind; a null list here makes getItemCount throw a
     * NullPointerException.
     */
    public ArrayList<ModelCategories> categories;

    public CategoryAdapter(Activity activity, CategoryItemListener listener, ArrayList<ModelCategories> categories) {
        this.listener = listener;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_layout_category, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ModelCategories category = categories.get(position);
        holder.binding.categoryName.setText(category.getName());
        // Set again on each bind because holders are reused. The position is read at tap time and
        // can be RecyclerView.NO_POSITION (-1) while the row is being removed, whereas category
        // stays fixed at bind.
        holder.itemView.setOnClickListener(v -> listener.onCategorySelected(holder.getAdapterPosition(), category));
    }

    public interface CategoryItemListener {
        void onCategorySelected(int position, ModelCategories item);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final RowLayoutCategoryBinding binding;

        public Holder(RowLayoutCategoryBinding binding) {
            super(binding.mRoot);
            this.binding = binding;
        }
    }
}
