// Binding for res/layout/row_layout_image_selection.xml (a list row): the views its adapter fills, found by id.
package app.databinding.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.vidstar.videoeffects.R;

/**
 * Keeps an image selection row's image and index views, looked up by id once when the binding is
 * built.
 */
public class RowLayoutImageSelectionBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView indexText;

    public RowLayoutImageSelectionBinding(DataBindingComponent component, View root) {
        // An id absent from root's tree leaves that field null.
        super(root);
        imageView = root.findViewById(R.id.imageView);
        indexText = root.findViewById(R.id.indexText);
    }
}
