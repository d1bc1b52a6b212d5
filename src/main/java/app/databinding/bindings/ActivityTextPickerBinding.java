// Binding for res/layout/activity_text_picker.xml (text picker screen): the views its callers read, found by id.
package app.databinding.bindings;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.vidstar.videoeffects.R;

public class ActivityTextPickerBinding extends ViewDataBinding {
    /**
     * findViewById also matches root itself, so this field is root when the top-level view has the
     * rootLayout id.
     */
    public final View rootLayout;
    public final View backButton;
    public final View doneButton;
    /**
     * Lists nothing until an adapter and a layout manager are set on it.
     */
    public final RecyclerView textRecyclerView;

    /**
     * Lookups run once, and a missing id leaves a null field.
     */
    public ActivityTextPickerBinding(DataBindingComponent component, View root) {
        super(root);
        rootLayout = root.findViewById(R.id.rootLayout);
        backButton = root.findViewById(R.id.backButton);
        doneButton = root.findViewById(R.id.doneButton);
        textRecyclerView = root.findViewById(R.id.textRecyclerView);
    }
}
