// Stands in for com.google.android.gms.ads.MediaContent: the media of a filled native ad (never
// filled here), as handed to formats.MediaView.
package com.google.android.gms.ads;

public interface MediaContent {
}
