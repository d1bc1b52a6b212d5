// Stands in for com.facebook.ads.AdOptionsView: the "ad choices" strip of a native ad, an empty row.
package com.facebook.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    /**
     * Ignores the ad and layout; the library shows the ad's AdChoices icon from them.
     */
    public AdOptionsView(Context context, NativeAd ad, ViewGroup adLayout) {
        super(context);
    }
}
