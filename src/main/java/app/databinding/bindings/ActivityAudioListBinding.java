// Binding for res/layout/activity_audio_list.xml (audio list screen): the views its callers read, found by id.
package app.databinding.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.AdView;
import com.vidstar.videoeffects.R;

public class ActivityAudioListBinding extends ViewDataBinding {
    public final View backButton;
    /**
     * Typed as the AppCompat SearchView; the layout must use that class, or the implied cast in
     * the constructor throws ClassCastException when the binding is built.
     */
    public final SearchView searchView;
    public final RecyclerView audioRecycler;
    public final TextView emptyView;
    public final AdView adMobBanner;
    /**
     * A plain ViewGroup that banner views are added to as children, unlike adMobBanner, which is
     * itself the AdView.
     */
    public final ViewGroup fbBannerContainer;

    public ActivityAudioListBinding(DataBindingComponent component, View root) {
        super(root);
        // Lookups run once, and a missing id leaves its field null rather than failing here.
        backButton = root.findViewById(R.id.backButton);
        searchView = root.findViewById(R.id.searchView);
        audioRecycler = root.findViewById(R.id.audioRecycler);
        emptyView = root.findViewById(R.id.emptyView);
        adMobBanner = root.findViewById(R.id.adMobBanner);
        fbBannerContainer = root.findViewById(R.id.fbBannerContainer);
    }
}
