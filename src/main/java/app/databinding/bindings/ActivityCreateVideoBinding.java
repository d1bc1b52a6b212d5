// Binding for res/layout/activity_create_video.xml (create-video screen): the views its callers read, found by id.
package app.databinding.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.vidstar.videoeffects.R;

public class ActivityCreateVideoBinding extends ViewDataBinding {
    public final View backButton;
    public final TextView titleText;
    public final View doneButton;
    /**
     * ExoPlayer's PlayerView from com.google.android.exoplayer2.ui, which shows nothing until a
     * player is attached to it.
     */
    public final PlayerView playerView;
    public final View playToggle;
    public final ImageView playIcon;
    /**
     * Lists nothing until the screen gives it an adapter and a layout manager.
     */
    public final RecyclerView imageRecyclerView;
    public final View musicButton;
    public final View textButton;
    public final TextView musicName;

    /**
     * Every lookup runs once in this constructor and the fields are final, so a view added or
     * replaced in the hierarchy later is not picked up. An id absent from the layout leaves a null
     * field.
     */
    public ActivityCreateVideoBinding(DataBindingComponent component, View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        titleText = root.findViewById(R.id.titleText);
        doneButton = root.findViewById(R.id.doneButton);
        playerView = root.findViewById(R.id.playerView);
        playToggle = root.findViewById(R.id.playToggle);
        playIcon = root.findViewById(R.id.playIcon);
        imageRecyclerView = root.findViewById(R.id.imageRecyclerView);
        musicButton = root.findViewById(R.id.musicButton);
        textButton = root.findViewById(R.id.textButton);
        musicName = root.findViewById(R.id.musicName);
    }
}
