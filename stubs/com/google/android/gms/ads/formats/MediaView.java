// Stands in for com.google.android.gms.ads.formats.MediaView: an empty frame that keeps the media
// content it is given (none here, as no native ad is ever filled).
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    private MediaContent content;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContent mediaContent) {
        content = mediaContent;
    }
}
