// Binding for res/layout/activity_video_play.xml (effect player screen; one view under each name its two callers use): the views its callers read, found by id.
package app.databinding.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdView;
import com.vidstar.videoeffects.R;

public class ActivityVideoPlayBinding extends ViewDataBinding {
    public final View backButton;
    public final TextView titleText, txtVideoTitle;
    /**
     * main is not a separate view: the constructor points it at playerView, just as each second
     * name in these paired fields points at the first.
     */
    public final PlayerView playerView, main;
    public final View playToggle, btnPlayPause;
    public final ImageView playIcon, imgPlayPause;
    /**
     * The only ProgressBar under this name; createProgress and progressCreate are a different
     * ProgressBar, found by its own id.
     */
    public final ProgressBar progressBar;
    public final View saveButton, btnSave;
    public final ImageView saveIcon, imgSave;
    public final TextView saveText, txtSave;
    public final View shareButton, btnShare;
    /**
     * progressCreateGroup is assigned createButton, the same View, not a group of its own.
     */
    public final View createButton, progressCreateGroup;
    public final ImageView createIcon, imgCreate;
    public final ProgressBar createProgress, progressCreate;
    /**
     * txtCreate is assigned createLayout and typed View, so despite its name it offers no setText
     * without a cast.
     */
    public final View createLayout, txtCreate;
    public final AdView admobBannerView, adView;
    /**
     * bannerContainer and adContainer are the same ViewGroup, which takes banner views as
     * children.
     */
    public final ViewGroup bannerContainer, adContainer;

    /**
     * Each id is looked up once and its alias gets the same reference, so a listener or visibility
     * set through one name applies to the view behind both. A view holds one click listener, so
     * setting it through the second name replaces the one set through the first.
     */
    public ActivityVideoPlayBinding(DataBindingComponent component, View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        titleText = root.findViewById(R.id.titleText);
        txtVideoTitle = titleText;
        playerView = root.findViewById(R.id.playerView);
        main = playerView;
        playToggle = root.findViewById(R.id.playToggle);
        btnPlayPause = playToggle;
        playIcon = root.findViewById(R.id.playIcon);
        imgPlayPause = playIcon;
        progressBar = root.findViewById(R.id.progressBar);
        saveButton = root.findViewById(R.id.saveButton);
        btnSave = saveButton;
        saveIcon = root.findViewById(R.id.saveIcon);
        imgSave = saveIcon;
        saveText = root.findViewById(R.id.saveText);
        txtSave = saveText;
        shareButton = root.findViewById(R.id.shareButton);
        btnShare = shareButton;
        createButton = root.findViewById(R.id.createButton);
        progressCreateGroup = createButton;
        createIcon = root.findViewById(R.id.createIcon);
        imgCreate = createIcon;
        createProgress = root.findViewById(R.id.createProgress);
        progressCreate = createProgress;
        createLayout = root.findViewById(R.id.createLayout);
        txtCreate = createLayout;
        admobBannerView = root.findViewById(R.id.admobBannerView);
        adView = admobBannerView;
        bannerContainer = root.findViewById(R.id.bannerContainer);
        adContainer = bannerContainer;
    }
}
