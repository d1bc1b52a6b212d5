// Stands in for ExoPlayer's DrmSessionManager: the media here is not encrypted, so only the no-DRM instance DUMMY exists.
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager<T extends ExoMediaCrypto> {
    DrmSessionManager<ExoMediaCrypto> DUMMY = new DrmSessionManager<ExoMediaCrypto>() {
    };
}
