// Binding for res/layout/dialog_creating_video.xml (download/creating progress dialog; one view under each name its callers use): the views its callers read, found by id.
package app.databinding.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.facebook.ads.NativeAdLayout;
import com.vidstar.videoeffects.R;

public class DialogCreatingVideoBinding extends ViewDataBinding {
    /**
     * Four names for one view: dialogLayout, dialogContainer and closeButton are all set to
     * contentLayout. A click listener set on closeButton therefore covers the whole content layout
     * and replaces any listener set through the other three names.
     */
    public final View contentLayout, dialogLayout, dialogContainer, closeButton;
    public final TextView titleText, txtTitle;
    public final ProgressBar progressBar, downloadProgressBar;
    /**
     * progressText, progressPercentText and txtProgress are one TextView, just as progressBar and
     * downloadProgressBar are one ProgressBar.
     */
    public final TextView progressText, progressPercentText, txtProgress;
    public final View adLayout, adContainer;
    /**
     * Three names for the googleAdContainer ViewGroup, into which child views are added.
     */
    public final ViewGroup googleAdContainer, nativeAdContainer, googleNativeContainer;
    /**
     * fbAdContainer, fbAdLayout and fbNativeAdLayout are one NativeAdLayout from com.facebook.ads;
     * the layout must declare that class, or the cast throws ClassCastException here.
     */
    public final NativeAdLayout fbAdContainer, fbAdLayout, fbNativeAdLayout;
    public final View cancelButton, btnCancel;

    /**
     * Each id is looked up once, so an absent id leaves every alias of it null.
     */
    public DialogCreatingVideoBinding(DataBindingComponent component, View root) {
        super(root);
        contentLayout = root.findViewById(R.id.contentLayout);
        dialogLayout = contentLayout;
        dialogContainer = contentLayout;
        closeButton = contentLayout;
        titleText = root.findViewById(R.id.titleText);
        txtTitle = titleText;
        progressBar = root.findViewById(R.id.progressBar);
        downloadProgressBar = progressBar;
        progressText = root.findViewById(R.id.progressText);
        progressPercentText = progressText;
        txtProgress = progressText;
        adLayout = root.findViewById(R.id.adLayout);
        adContainer = adLayout;
        googleAdContainer = root.findViewById(R.id.googleAdContainer);
        nativeAdContainer = googleAdContainer;
        googleNativeContainer = googleAdContainer;
        fbAdContainer = root.findViewById(R.id.fbAdContainer);
        fbAdLayout = fbAdContainer;
        fbNativeAdLayout = fbAdContainer;
        cancelButton = root.findViewById(R.id.cancelButton);
        btnCancel = cancelButton;
    }
}
