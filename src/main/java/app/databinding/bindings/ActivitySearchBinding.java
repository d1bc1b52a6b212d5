// Binding for res/layout/activity_search.xml (search screen): the views its callers read, found by id.
package app.databinding.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.gms.ads.AdView;
import com.vidstar.videoeffects.R;

public class ActivitySearchBinding extends ViewDataBinding {
    public final View backButton;
    public final SearchView searchView;
    /**
     * AndroidX SwipeRefreshLayout; after a pull, its refresh indicator keeps spinning until
     * setRefreshing(false) is called on it.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    /**
     * Two names for one TextView, set together in the constructor, so visibility or text set
     * through either shows on the same view.
     */
    public final TextView noResultView, noResultsView;
    public final AdView adView;
    /**
     * A ViewGroup that banner views are added to as children, separate from adView, which is the
     * AdView itself.
     */
    public final ViewGroup bannerContainer;

    /**
     * Every lookup runs once. A missing id gives a null field, and a view of a class other than
     * the field's type throws ClassCastException here.
     */
    public ActivitySearchBinding(DataBindingComponent component, View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        searchView = root.findViewById(R.id.searchView);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        progressBar = root.findViewById(R.id.progressBar);
        noResultView = root.findViewById(R.id.noResultView);
        noResultsView = noResultView;
        adView = root.findViewById(R.id.adView);
        bannerContainer = root.findViewById(R.id.bannerContainer);
    }
}
