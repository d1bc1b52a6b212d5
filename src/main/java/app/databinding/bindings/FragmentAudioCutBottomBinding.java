// Binding for res/layout/fragment_audio_cut_bottom.xml (audio trim bottom sheet): the views its callers read, found by id.
package app.databinding.bindings;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.vidstar.videoeffects.R;

/**
 * Holds the audio trim sheet's views, found once by id in the constructor so callers reuse the
 * same references.
 */
public class FragmentAudioCutBottomBinding extends ViewDataBinding {
    public final TextView totalTimeText;
    /**
     * Typed as CrystalRangeSeekbar, so the view with this id must be that widget; any other type
     * throws a ClassCastException while the binding is built.
     */
    public final CrystalRangeSeekbar rangeSeekbar;
    public final TextView startTimeText;
    public final TextView endTimeText;
    public final View cancelButton;
    public final View doneButton;

    public FragmentAudioCutBottomBinding(DataBindingComponent component, View root) {
        // An id missing from root's tree leaves its field null instead of failing.
        super(root);
        totalTimeText = root.findViewById(R.id.totalTimeText);
        rangeSeekbar = root.findViewById(R.id.rangeSeekbar);
        startTimeText = root.findViewById(R.id.startTimeText);
        endTimeText = root.findViewById(R.id.endTimeText);
        cancelButton = root.findViewById(R.id.cancelButton);
        doneButton = root.findViewById(R.id.doneButton);
    }
}
