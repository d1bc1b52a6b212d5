// Binding for res/layout/row_layout_languages.xml (a list row): the views its adapter fills, found by id.
package app.databinding.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.vidstar.videoeffects.R;

/**
 * Holds a language row's name text and check icon, each found once by id so rebinding a row reuses
 * them.
 */
public class RowLayoutLanguagesBinding extends ViewDataBinding {
    public final TextView languageName;
    public final ImageView checkIcon;

    public RowLayoutLanguagesBinding(DataBindingComponent component, View root) {
        // A missing id leaves its field null; a wrong view type throws while the binding is built.
        super(root);
        languageName = root.findViewById(R.id.languageName);
        checkIcon = root.findViewById(R.id.checkIcon);
    }
}
