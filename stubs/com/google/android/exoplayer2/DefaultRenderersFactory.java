// Stands in for ExoPlayer's DefaultRenderersFactory: carries the extension renderer mode the screens set (field b).
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    public int b;

    public DefaultRenderersFactory(Context context) {
    }
}
