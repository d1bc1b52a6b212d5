// Binding for res/layout/dialog_languages.xml (language picker dialog): the views its callers read, found by id.
package app.databinding.bindings;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.vidstar.videoeffects.R;

/**
 * Holds the language picker dialog's card, list and two buttons, each found by id once at
 * construction.
 */
public class DialogLanguagesBinding extends ViewDataBinding {
    public final View dialogCard;
    /**
     * The found view is cast to RecyclerView on assignment, so a view of another type under this
     * id makes construction of the binding throw.
     */
    public final RecyclerView languagesList;
    public final View cancelButton;
    public final View doneButton;

    public DialogLanguagesBinding(DataBindingComponent component, View root) {
        super(root);
        dialogCard = root.findViewById(R.id.dialogCard);
        languagesList = root.findViewById(R.id.languagesList);
        cancelButton = root.findViewById(R.id.cancelButton);
        doneButton = root.findViewById(R.id.doneButton);
    }
}
