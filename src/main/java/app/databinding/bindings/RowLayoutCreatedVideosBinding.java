// Binding for res/layout/row_layout_created_videos.xml (a list row): the views its adapter fills, found by id.
package app.databinding.bindings;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.vidstar.videoeffects.R;

/**
 * Keeps a created-video row's name and size views, found by id once so each rebind reuses them.
 */
public class RowLayoutCreatedVideosBinding extends ViewDataBinding {
    public final TextView videoName;
    public final TextView videoSize;

    public RowLayoutCreatedVideosBinding(DataBindingComponent component, View root) {
        // An id absent from root's tree leaves that field null; a view that is not a TextView
        // under it fails the cast.
        super(root);
        videoName = root.findViewById(R.id.videoName);
        videoSize = root.findViewById(R.id.videoSize);
    }
}
