// Stands in for com.facebook.ads.AudienceNetworkAds: there is no ad network to start, so initialising
// does nothing (every ad here reports "no fill").
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
