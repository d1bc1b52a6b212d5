// Stands in for ExoPlayer's TrackSelectionArray: a type in the listener signatures only.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
