// Binding for res/layout/row_layout_gallery_selected_images.xml (a list row): the views its adapter fills, found by id.
package app.databinding.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.vidstar.videoeffects.R;

/**
 * Holds a selected-image row's frame, image and text, each found once by id in the constructor.
 */
public class RowLayoutGallerySelectedImagesBinding extends ViewDataBinding {
    /**
     * Typed as FrameLayout, a ViewGroup, so other views can be stacked inside it.
     */
    public final FrameLayout slotFrame;
    public final ImageView selectedImage;
    public final TextView slotText;

    public RowLayoutGallerySelectedImagesBinding(DataBindingComponent component, View root) {
        // A missing id leaves its field null; a view of another type under an id throws
        // ClassCastException here.
        super(root);
        slotFrame = root.findViewById(R.id.slotFrame);
        selectedImage = root.findViewById(R.id.selectedImage);
        slotText = root.findViewById(R.id.slotText);
    }
}
