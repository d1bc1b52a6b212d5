// Binding for res/layout/activity_videos_by_category.xml (category screen): the views its callers read, found by id.
package app.databinding.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.gms.ads.AdView;
import com.vidstar.videoeffects.R;

public class ActivityVideosByCategoryBinding extends ViewDataBinding {
    public final View backButton;
    public final TextView titleText;
    /**
     * AndroidX SwipeRefreshLayout; after a pull, its indicator stays until setRefreshing(false) is
     * called.
     */
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Shows nothing until an adapter and a layout manager are set.
     */
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final TextView noResultsView;
    public final AdView adView;
    /**
     * A ViewGroup that banner views are added to, apart from adView, which is the AdView itself.
     */
    public final ViewGroup bannerContainer;

    /**
     * Each lookup runs once. An id absent from the layout leaves a null field, and a view of a
     * class other than the field type throws ClassCastException during construction.
     */
    public ActivityVideosByCategoryBinding(DataBindingComponent component, View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        titleText = root.findViewById(R.id.titleText);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        progressBar = root.findViewById(R.id.progressBar);
        noResultsView = root.findViewById(R.id.noResultsView);
        adView = root.findViewById(R.id.adView);
        bannerContainer = root.findViewById(R.id.bannerContainer);
    }
}
