// Stands in for ExoPlayer's DefaultExtractorsFactory: a type passed to the media source.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory {
}
