// Binding for res/layout/row_layout_collection_vertical_viewpager.xml (a list row): the views its adapter fills, found by id.
package app.databinding.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.vidstar.videoeffects.R;

/**
 * Holds one page's views: a media container, a name and five buttons, each found once by id at
 * construction.
 */
public class RowLayoutCollectionVerticalViewpagerBinding extends ViewDataBinding {
    /**
     * Typed as FrameLayout, so the view under this id must be one; as a ViewGroup it can take
     * child views.
     */
    public final FrameLayout mediaContainer;
    public final TextView nameText;
    /**
     * The five buttons are TextViews, so the layout must use TextView or a subclass under each id,
     * or construction throws.
     */
    public final TextView saveButton;
    public final TextView shareButton;
    public final TextView instaButton;
    public final TextView whatsappButton;
    public final TextView createButton;

    public RowLayoutCollectionVerticalViewpagerBinding(DataBindingComponent component, View root) {
        super(root);
        mediaContainer = root.findViewById(R.id.mediaContainer);
        nameText = root.findViewById(R.id.nameText);
        saveButton = root.findViewById(R.id.saveButton);
        shareButton = root.findViewById(R.id.shareButton);
        instaButton = root.findViewById(R.id.instaButton);
        whatsappButton = root.findViewById(R.id.whatsappButton);
        createButton = root.findViewById(R.id.createButton);
    }
}
