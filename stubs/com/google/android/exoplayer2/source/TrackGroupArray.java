// Stands in for ExoPlayer's TrackGroupArray: a type in the listener signatures only.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
