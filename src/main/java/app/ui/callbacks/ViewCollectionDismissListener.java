/*
 * When a dialog in ViewCollectionActivity closes while the activity has a Google native ad and its
 * adClosed flag is set, calls a() on that ad and then loadGoogleAd on the activity.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import com.ai.videoeffects.activities.ViewCollectionActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class ViewCollectionDismissListener implements DialogInterface.OnDismissListener {
    public final ViewCollectionActivity activity;

    public ViewCollectionDismissListener(ViewCollectionActivity viewCollectionActivity) {
        this.activity = viewCollectionActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        UnifiedNativeAd googleAd = activity.googleNativeAd;
        if (googleAd != null && activity.adClosed) {
            googleAd.a();
            this.activity.loadGoogleAd();
        }
    }
}
