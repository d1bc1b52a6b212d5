// Binding for res/layout/activity_insta_crop.xml (Instagram square screen): the views its callers read, found by id.
package app.databinding.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.exoplayer2.ui.PlayerView;
import com.vidstar.videoeffects.R;

public class ActivityInstaCropBinding extends ViewDataBinding {
    /**
     * root.findViewById also checks root itself, so rootLayout is root when the top-level view
     * carries this id, and a descendant otherwise.
     */
    public final ViewGroup rootLayout;
    public final View backButton;
    public final View videoContainer;
    /**
     * ExoPlayer's PlayerView; it shows nothing until a player is attached, and the layout must
     * declare that class or this cast fails.
     */
    public final PlayerView playerView;
    public final View videoLayout;
    public final ImageView playIcon;
    public final View shareLayout;
    /**
     * A ProgressBar, so its progress value and visibility are set directly; statusText is a
     * TextView for the message.
     */
    public final ProgressBar progressBar;
    public final TextView statusText;
    /**
     * instaSquareButton and originalShareButton are plain Views, so any view class in the layout
     * fits them.
     */
    public final View instaSquareButton;
    public final View originalShareButton;

    /**
     * Lookups run once; ids the layout lacks leave null fields.
     */
    public ActivityInstaCropBinding(DataBindingComponent component, View root) {
        super(root);
        rootLayout = root.findViewById(R.id.rootLayout);
        backButton = root.findViewById(R.id.backButton);
        videoContainer = root.findViewById(R.id.videoContainer);
        playerView = root.findViewById(R.id.playerView);
        videoLayout = root.findViewById(R.id.videoLayout);
        playIcon = root.findViewById(R.id.playIcon);
        shareLayout = root.findViewById(R.id.shareLayout);
        progressBar = root.findViewById(R.id.progressBar);
        statusText = root.findViewById(R.id.statusText);
        instaSquareButton = root.findViewById(R.id.instaSquareButton);
        originalShareButton = root.findViewById(R.id.originalShareButton);
    }
}
