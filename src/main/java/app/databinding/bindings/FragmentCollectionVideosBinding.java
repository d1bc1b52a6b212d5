// Binding for res/layout/fragment_collection_videos.xml (collection tab): the views its callers read, found by id.
package app.databinding.bindings;

import android.view.View;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.vidstar.videoeffects.R;

/**
 * Holds the collection tab's refresh layout, list and progress bar, found once by id when the
 * binding is built.
 */
public class FragmentCollectionVideosBinding extends ViewDataBinding {
    /**
     * Typed as SwipeRefreshLayout, so the view under this id must be one or construction throws
     * ClassCastException.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;

    public FragmentCollectionVideosBinding(DataBindingComponent component, View root) {
        // Each lookup searches root's whole tree; an absent id gives a null field.
        super(root);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        progressBar = root.findViewById(R.id.progressBar);
    }
}
