// Binding for res/layout/insta_follow_dailog.xml (Instagram follow dialog): the views its callers read, found by id.
package app.databinding.bindings;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.vidstar.videoeffects.R;

/**
 * Holds the follow dialog's card, icon, name and buttons, found by id once when the binding is
 * built.
 */
public class InstaFollowDailogBinding extends ViewDataBinding {
    public final View dialogCard;
    public final View closeButton;
    public final View instagramIcon;
    /**
     * Only instagramName is typed as TextView; the others are plain View, so a view of any type
     * under their ids is accepted.
     */
    public final TextView instagramName;
    public final View cancelButton;
    public final View followButton;

    public InstaFollowDailogBinding(DataBindingComponent component, View root) {
        // An id missing from root's tree leaves its field null.
        super(root);
        dialogCard = root.findViewById(R.id.dialogCard);
        closeButton = root.findViewById(R.id.closeButton);
        instagramIcon = root.findViewById(R.id.instagramIcon);
        instagramName = root.findViewById(R.id.instagramName);
        cancelButton = root.findViewById(R.id.cancelButton);
        followButton = root.findViewById(R.id.followButton);
    }
}
