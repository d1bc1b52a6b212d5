// Binding for res/layout/row_layout_texts.xml (a list row): the views its adapter fills, found by id.
package app.databinding.bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.vidstar.videoeffects.R;

/**
 * Holds a text row's label and input, found once by id when the binding is built.
 */
public class RowLayoutTextsBinding extends ViewDataBinding {
    public final TextView textLabel;
    /**
     * Typed as EditText, so the view under this id must be an EditText or subclass, or
     * construction throws.
     */
    public final EditText textInput;

    public RowLayoutTextsBinding(DataBindingComponent component, View root) {
        super(root);
        textLabel = root.findViewById(R.id.textLabel);
        textInput = root.findViewById(R.id.textInput);
    }
}
