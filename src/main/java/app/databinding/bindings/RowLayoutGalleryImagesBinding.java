// Binding for res/layout/row_layout_gallery_images.xml (a list row): the views its adapter fills, found by id.
package app.databinding.bindings;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.vidstar.videoeffects.R;

/**
 * Keeps a gallery row's one image view, found by id once so a rebind needs no new search.
 */
public class RowLayoutGalleryImagesBinding extends ViewDataBinding {
    public final ImageView photoImage;

    public RowLayoutGalleryImagesBinding(DataBindingComponent component, View root) {
        // If root's tree lacks this id, photoImage stays null.
        super(root);
        photoImage = root.findViewById(R.id.photoImage);
    }
}
