// Binding for res/layout/row_layout_gallery_albums.xml (a list row): the views its adapter fills, found by id.
package app.databinding.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.vidstar.videoeffects.R;

/**
 * Holds an album row's cover, name and count views, each found once by id when the binding is
 * built.
 */
public class RowLayoutGalleryAlbumsBinding extends ViewDataBinding {
    public final ImageView albumCover;
    public final TextView albumName;
    public final TextView photoCount;

    public RowLayoutGalleryAlbumsBinding(DataBindingComponent component, View root) {
        // Lookups run after super(root); a missing id leaves its field null, and a view of the
        // wrong type throws ClassCastException.
        super(root);
        albumCover = root.findViewById(R.id.albumCover);
        albumName = root.findViewById(R.id.albumName);
        photoCount = root.findViewById(R.id.photoCount);
    }
}
