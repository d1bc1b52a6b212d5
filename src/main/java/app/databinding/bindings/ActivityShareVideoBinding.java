// Binding for res/layout/activity_share_video.xml (share screen): the views its callers read, found by id.
package app.databinding.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdView;
import com.vidstar.videoeffects.R;

public class ActivityShareVideoBinding extends ViewDataBinding {
    public final View backButton;
    public final View deleteButton;
    public final View homeButton;
    /**
     * ExoPlayer's PlayerView, empty until a player is attached; playerOverlay and playIcon are
     * separate views found by their own ids.
     */
    public final PlayerView playerView;
    public final View playerOverlay;
    public final ImageView playIcon;
    /**
     * whatsappButton, facebookButton, instagramButton and shareButton, like backButton,
     * deleteButton and homeButton, are plain Views, so any view class in the layout fits them and
     * they take click listeners directly.
     */
    public final View whatsappButton;
    public final View facebookButton;
    public final View instagramButton;
    public final View shareButton;
    public final AdView adMobBanner;
    /**
     * A ViewGroup that takes banner views as children, unlike adMobBanner, which is the AdView
     * itself.
     */
    public final ViewGroup bannerContainer;

    /**
     * Runs each lookup once against root and its descendants; an absent id leaves that field null.
     */
    public ActivityShareVideoBinding(DataBindingComponent component, View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        deleteButton = root.findViewById(R.id.deleteButton);
        homeButton = root.findViewById(R.id.homeButton);
        playerView = root.findViewById(R.id.playerView);
        playerOverlay = root.findViewById(R.id.playerOverlay);
        playIcon = root.findViewById(R.id.playIcon);
        whatsappButton = root.findViewById(R.id.whatsappButton);
        facebookButton = root.findViewById(R.id.facebookButton);
        instagramButton = root.findViewById(R.id.instagramButton);
        shareButton = root.findViewById(R.id.shareButton);
        adMobBanner = root.findViewById(R.id.adMobBanner);
        bannerContainer = root.findViewById(R.id.bannerContainer);
    }
}
