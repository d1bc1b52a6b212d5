// Binding for res/layout/fragment_effect_videos.xml (effect tab): the views its callers read, found by id.
package app.databinding.bindings;

import android.view.View;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.vidstar.videoeffects.R;

/**
 * Holds the effect tab's views, each found once by id in the constructor and kept in a final
 * field.
 */
public class FragmentEffectVideosBinding extends ViewDataBinding {
    /**
     * There are two separate RecyclerViews, this one under categoryRecyclerView and the other
     * under videoRecyclerView, so each needs its own id in the layout.
     */
    public final RecyclerView categoryRecyclerView;
    public final View moreCategoriesArrow;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView videoRecyclerView;
    public final ProgressBar progressBar;

    public FragmentEffectVideosBinding(DataBindingComponent component, View root) {
        // Each lookup searches root's tree; an absent id leaves that field null rather than
        // throwing.
        super(root);
        categoryRecyclerView = root.findViewById(R.id.categoryRecyclerView);
        moreCategoriesArrow = root.findViewById(R.id.moreCategoriesArrow);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        videoRecyclerView = root.findViewById(R.id.videoRecyclerView);
        progressBar = root.findViewById(R.id.progressBar);
    }
}
