// Binding for res/layout/activity_folder.xml (created-videos folder screen): the views its callers read, found by id.
package app.databinding.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.AdView;
import com.vidstar.videoeffects.R;

public class ActivityFolderBinding extends ViewDataBinding {
    public final View backButton;
    /**
     * Shows nothing until it is given an adapter and a layout manager.
     */
    public final RecyclerView videoRecycler;
    public final View loadingView;
    /**
     * A TextView, so its message text can be set directly, whereas loadingView above is only a
     * View.
     */
    public final TextView emptyView;
    public final AdView adMobBanner;
    public final ViewGroup fbBannerContainer;

    /**
     * Each id is looked up once against root and its descendants. An id absent from the layout
     * leaves that field null, and a view of the wrong class throws ClassCastException here.
     */
    public ActivityFolderBinding(DataBindingComponent component, View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        videoRecycler = root.findViewById(R.id.videoRecycler);
        loadingView = root.findViewById(R.id.loadingView);
        emptyView = root.findViewById(R.id.emptyView);
        adMobBanner = root.findViewById(R.id.adMobBanner);
        fbBannerContainer = root.findViewById(R.id.fbBannerContainer);
    }
}
