// Binding for res/layout/dialog_image_edit.xml (image edit dialog (no caller reads it yet)): the views its callers read, found by id.
package app.databinding.bindings;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.vidstar.videoeffects.R;

public class DialogImageEditBinding extends ViewDataBinding {
    public final View dialogCard;
    public final View replaceButton;
    public final View cropButton;
    public final View cancelButton;

    public DialogImageEditBinding(g.l.d component, View root) {
        super(root);
        dialogCard = root.findViewById(R.id.dialogCard);
        replaceButton = root.findViewById(R.id.replaceButton);
        cropButton = root.findViewById(R.id.cropButton);
        cancelButton = root.findViewById(R.id.cancelButton);
    }
}
