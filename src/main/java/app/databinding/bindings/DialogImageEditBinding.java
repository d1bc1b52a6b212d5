// Binding for res/layout/dialog_image_edit.xml (image edit dialog): the views its callers read, found by id.
package app.databinding.bindings;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.vidstar.videoeffects.R;

/**
 * Holds the image edit dialog's three buttons, looked up by id once when the binding is built.
 */
public class DialogImageEditBinding extends ViewDataBinding {
    public final View replaceButton;
    public final View cropButton;
    public final View cancelButton;

    public DialogImageEditBinding(DataBindingComponent component, View root) {
        // The final fields are set only in this constructor; an id missing from root's tree leaves
        // that field null.
        super(root);
        replaceButton = root.findViewById(R.id.replaceButton);
        cropButton = root.findViewById(R.id.cropButton);
        cancelButton = root.findViewById(R.id.cancelButton);
    }
}
