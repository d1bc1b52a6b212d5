// Stands in for ExoPlayer's ExoPlayer interface: a Player that is prepared with a media source.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

public interface ExoPlayer extends Player {
    void prepare(ProgressiveMediaSource mediaSource);
}
