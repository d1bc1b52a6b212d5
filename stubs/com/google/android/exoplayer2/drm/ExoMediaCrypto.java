// Stands in for ExoPlayer's ExoMediaCrypto: a type argument of the DRM session manager only.
package com.google.android.exoplayer2.drm;

public interface ExoMediaCrypto {
}
