// Stands in for ExoPlayer's ProgressiveMediaSource (h.g.b.b.j1.s): the media the player is given, kept by its Uri.
package h.g.b.b.j1;

import android.net.Uri;

import h.g.b.b.f1.m_2;
import h.g.b.b.g1.f_2;
import h.g.b.b.n1.l_2;
import h.g.b.b.n1.u;

public class s {
    public final Uri a;

    public s(Uri uri, l_2.a dataSourceFactory, f_2 extractorsFactory, m_2<?> drmSessionManager, u loadErrorHandlingPolicy,
             String customCacheKey, int continueLoadingCheckIntervalBytes, Object tag) {
        a = uri;
    }
}
