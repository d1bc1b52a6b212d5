// Binding for res/layout/row_layout_category.xml (a list row): the views its adapter fills, found by id.
package app.databinding.bindings;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.vidstar.videoeffects.R;

/**
 * Holds the single name view of a category row, found once by id so a rebind reuses it.
 */
public class RowLayoutCategoryBinding extends ViewDataBinding {
    public final TextView categoryName;

    public RowLayoutCategoryBinding(DataBindingComponent component, View root) {
        // If root's tree lacks this id, categoryName stays null.
        super(root);
        categoryName = root.findViewById(R.id.categoryName);
    }
}
