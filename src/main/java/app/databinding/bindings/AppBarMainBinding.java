// Binding for res/layout/app_bar_main.xml (main screen content): the views its callers read, found by id.
package app.databinding.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.vidstar.videoeffects.R;

public class AppBarMainBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final View searchOpen;
    public final View instaFollow;
    public final View searchBar;
    /**
     * An EditText, so its text is read and set through this field; searchOpen, searchClear and
     * searchSubmit are plain Views taking clicks.
     */
    public final EditText searchInput;
    public final View searchClear;
    public final View searchSubmit;
    /**
     * Material TabLayout and AndroidX ViewPager; the pager shows no pages until it has an adapter.
     */
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    /**
     * searchOverlay, like searchBar, is a plain View, so any view class in the layout fits it.
     */
    public final View searchOverlay;
    public final AdView adMobBanner;
    /**
     * A ViewGroup for banner views added as children, while adMobBanner is itself an AdView.
     */
    public final ViewGroup fbBannerContainer;

    /**
     * When ActivityMainBinding builds this binding, root is the appBar view, so these lookups see
     * only that subtree, plus root itself if its id matches.
     */
    public AppBarMainBinding(DataBindingComponent component, View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        searchOpen = root.findViewById(R.id.searchOpen);
        instaFollow = root.findViewById(R.id.instaFollow);
        searchBar = root.findViewById(R.id.searchBar);
        searchInput = root.findViewById(R.id.searchInput);
        searchClear = root.findViewById(R.id.searchClear);
        searchSubmit = root.findViewById(R.id.searchSubmit);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewPager);
        searchOverlay = root.findViewById(R.id.searchOverlay);
        adMobBanner = root.findViewById(R.id.adMobBanner);
        fbBannerContainer = root.findViewById(R.id.fbBannerContainer);
    }
}
