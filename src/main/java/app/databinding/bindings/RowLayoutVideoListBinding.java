// Binding for res/layout/row_layout_video_list.xml (a list row): the views its adapter fills, found by id.
package app.databinding.bindings;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.vidstar.videoeffects.R;

/**
 * Keeps a video row's one name view, found by id once so each rebind reuses it.
 */
public class RowLayoutVideoListBinding extends ViewDataBinding {
    public final TextView nameText;

    public RowLayoutVideoListBinding(DataBindingComponent component, View root) {
        // If root's tree lacks this id, nameText stays null.
        super(root);
        nameText = root.findViewById(R.id.nameText);
    }
}
