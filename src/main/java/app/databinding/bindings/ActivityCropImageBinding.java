// Binding for res/layout/activity_crop_image.xml (image crop screen): the views its callers read, found by id.
package app.databinding.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ai.videoeffects.stickerView.StickerView;
import com.ai.videoeffects.ui.CropImageView;
import com.google.android.gms.ads.AdView;
import com.vidstar.videoeffects.R;

public class ActivityCropImageBinding extends ViewDataBinding {
    public final View backButton;
    public final TextView titleText;
    public final View cropProgress;
    public final View doneButton;
    /**
     * Both tabs are TextViews, while cropProgress, stickerProgress, backButton and doneButton are
     * plain Views that offer only View calls, such as visibility and click listeners, without a
     * cast.
     */
    public final TextView cropTab;
    public final TextView fullImageTab;
    public final ViewGroup previewContainer;
    /**
     * The app's own CropImageView class; the layout must declare this class or a subclass, since
     * the assignment casts the found view to it.
     */
    public final CropImageView cropImageView;
    public final ViewGroup fullImageLayout;
    public final ImageView blurImageView;
    /**
     * Also an app class, from the stickerView package, with the same cast rule as cropImageView.
     */
    public final StickerView stickerView;
    public final View stickerProgress;
    public final AdView admobBannerView;
    public final ViewGroup fbBannerContainer;

    /**
     * Runs each lookup once against root and its descendants. Any id the layout lacks yields a
     * null field that fails only when used.
     */
    public ActivityCropImageBinding(DataBindingComponent component, View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        titleText = root.findViewById(R.id.titleText);
        cropProgress = root.findViewById(R.id.cropProgress);
        doneButton = root.findViewById(R.id.doneButton);
        cropTab = root.findViewById(R.id.cropTab);
        fullImageTab = root.findViewById(R.id.fullImageTab);
        previewContainer = root.findViewById(R.id.previewContainer);
        cropImageView = root.findViewById(R.id.cropImageView);
        fullImageLayout = root.findViewById(R.id.fullImageLayout);
        blurImageView = root.findViewById(R.id.blurImageView);
        stickerView = root.findViewById(R.id.stickerView);
        stickerProgress = root.findViewById(R.id.stickerProgress);
        admobBannerView = root.findViewById(R.id.admobBannerView);
        fbBannerContainer = root.findViewById(R.id.fbBannerContainer);
    }
}
