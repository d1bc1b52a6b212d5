// Binding for res/layout/dialog_exit.xml (exit dialog): the views its callers read, found by id.
package app.databinding.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.facebook.ads.NativeAdLayout;
import com.vidstar.videoeffects.R;

/**
 * Keeps the exit dialog's views as final fields, each found once when the binding is built, so
 * callers reach them without searching the view tree again.
 */
public class DialogExitBinding extends ViewDataBinding {
    public final View dialogCard;
    public final View closeButton;
    public final TextView messageText;
    public final View adLayout;
    public final NativeAdLayout fbNativeAdLayout;
    /**
     * Typed as ViewGroup, so child views can be added to it; fbNativeAdLayout above is a separate
     * slot with its own type.
     */
    public final ViewGroup googleAdContainer;
    public final TextView negativeButton;
    public final TextView positiveButton;

    public DialogExitBinding(DataBindingComponent component, View root) {
        // super(root) runs before the lookups; an id absent from root's tree leaves its field
        // null.
        super(root);
        dialogCard = root.findViewById(R.id.dialogCard);
        closeButton = root.findViewById(R.id.closeButton);
        messageText = root.findViewById(R.id.messageText);
        adLayout = root.findViewById(R.id.adLayout);
        fbNativeAdLayout = root.findViewById(R.id.fbNativeAdLayout);
        googleAdContainer = root.findViewById(R.id.googleAdContainer);
        negativeButton = root.findViewById(R.id.negativeButton);
        positiveButton = root.findViewById(R.id.positiveButton);
    }
}
