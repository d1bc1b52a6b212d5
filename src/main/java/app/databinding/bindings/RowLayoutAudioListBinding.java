// Binding for res/layout/row_layout_audio_list.xml (a list row): the views its adapter fills, found by id.
package app.databinding.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.vidstar.videoeffects.R;

/**
 * Built once per inflated row, so each row keeps its own five views and a rebind needs no new
 * lookups.
 */
public class RowLayoutAudioListBinding extends ViewDataBinding {
    public final ImageView albumArt;
    public final TextView audioName;
    public final TextView audioDetail;
    /**
     * playButton and useButton are TextViews, so the views under those ids must be TextViews or
     * subclasses, or construction throws.
     */
    public final TextView playButton;
    public final TextView useButton;

    public RowLayoutAudioListBinding(DataBindingComponent component, View root) {
        // An id absent from the row's tree leaves that field null.
        super(root);
        albumArt = root.findViewById(R.id.albumArt);
        audioName = root.findViewById(R.id.audioName);
        audioDetail = root.findViewById(R.id.audioDetail);
        playButton = root.findViewById(R.id.playButton);
        useButton = root.findViewById(R.id.useButton);
    }
}
