// Stands in for ExoPlayer's Timeline: a type in the listener signatures only.
package com.google.android.exoplayer2;

public class Timeline {
}
