// Stands in for ExoPlayer's DefaultTrackSelector: the stand-in player has one track, so nothing is selected.
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

public class DefaultTrackSelector {
    public DefaultTrackSelector(Context context) {
    }
}
