// Stands in for ExoPlayer's PlaybackParameters: a type in the listener signatures only.
package com.google.android.exoplayer2;

public class PlaybackParameters {
}
