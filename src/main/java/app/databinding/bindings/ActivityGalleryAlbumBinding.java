// Binding for res/layout/activity_gallery_album.xml (gallery picker screen): the views its callers read, found by id.
package app.databinding.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.AdView;
import com.vidstar.videoeffects.R;

public class ActivityGalleryAlbumBinding extends ViewDataBinding {
    public final View backButton;
    /**
     * albumSelectorLayout, nextButton, photoListLayout, albumListLayout and loadingProgress are
     * plain Views, so only View calls such as visibility and click listeners apply without a cast.
     */
    public final View albumSelectorLayout;
    public final TextView albumNameText;
    public final ImageView albumArrowImage;
    public final View nextButton;
    public final View photoListLayout;
    /**
     * photosRecyclerView, albumsRecyclerView and selectedImagesRecyclerView are three separate
     * lists; each needs its own adapter and layout manager before it shows rows.
     */
    public final RecyclerView photosRecyclerView;
    public final View loadingProgress;
    public final TextView emptyView;
    public final View albumListLayout;
    public final RecyclerView albumsRecyclerView;
    /**
     * An ImageView, as are scrollRightIndicator and albumArrowImage, so their drawables and
     * rotation can be set directly.
     */
    public final ImageView scrollLeftIndicator;
    public final RecyclerView selectedImagesRecyclerView;
    public final ImageView scrollRightIndicator;
    /**
     * admobBannerView is the AdView itself, while fbBannerContainer is a ViewGroup that banner
     * views are added into.
     */
    public final AdView admobBannerView;
    public final ViewGroup fbBannerContainer;

    /**
     * All sixteen lookups happen here, once. An id missing from the layout leaves a null field,
     * and a view whose class does not match its field type throws ClassCastException during
     * construction.
     */
    public ActivityGalleryAlbumBinding(DataBindingComponent component, View root) {
        super(root);
        backButton = root.findViewById(R.id.backButton);
        albumSelectorLayout = root.findViewById(R.id.albumSelectorLayout);
        albumNameText = root.findViewById(R.id.albumNameText);
        albumArrowImage = root.findViewById(R.id.albumArrowImage);
        nextButton = root.findViewById(R.id.nextButton);
        photoListLayout = root.findViewById(R.id.photoListLayout);
        photosRecyclerView = root.findViewById(R.id.photosRecyclerView);
        loadingProgress = root.findViewById(R.id.loadingProgress);
        emptyView = root.findViewById(R.id.emptyView);
        albumListLayout = root.findViewById(R.id.albumListLayout);
        albumsRecyclerView = root.findViewById(R.id.albumsRecyclerView);
        scrollLeftIndicator = root.findViewById(R.id.scrollLeftIndicator);
        selectedImagesRecyclerView = root.findViewById(R.id.selectedImagesRecyclerView);
        scrollRightIndicator = root.findViewById(R.id.scrollRightIndicator);
        admobBannerView = root.findViewById(R.id.admobBannerView);
        fbBannerContainer = root.findViewById(R.id.fbBannerContainer);
    }
}
