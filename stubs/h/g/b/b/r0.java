// Stands in for ExoPlayer's Player (h.g.b.b.r0) and its EventListener (r0.a): play/pause, seek, release and listeners.
// Listener methods default to q0's no-op bodies, so a listener may override only f (state: 1 idle, 2 buffering, 3 ready, 4 ended).
package h.g.b.b;

import h.g.b.b.j1.z;
import h.g.b.b.l1.h_2;

public interface r0 {
    boolean o0();

    void h0(boolean playWhenReady);

    void G0(long positionMs);

    void x0(a listener);

    void a();

    interface a {
        default void C(z trackGroups, h_2 trackSelections) {
            q0.l(this, trackGroups, trackSelections);
        }

        default void F(boolean isLoading) {
            q0.i(this, isLoading);
        }

        default void H(o0 playbackParameters) {
            q0.c(this, playbackParameters);
        }

        default void L(boolean isPlaying) {
            q0.a(this, isPlaying);
        }

        default void c() {
            q0.h(this);
        }

        default void e(int reason) {
            q0.d(this, reason);
        }

        default void f(boolean playWhenReady, int playbackState) {
        }

        default void g(boolean shuffleModeEnabled) {
            q0.b(this, shuffleModeEnabled);
        }

        default void h(int repeatMode) {
            q0.f(this, repeatMode);
        }

        @Deprecated
        default void n(y0 timeline, Object manifest, int reason) {
            q0.k(this, timeline, manifest, reason);
        }

        default void o(int reason) {
            q0.g(this, reason);
        }

        default void p(a0 error) {
            q0.e(this, error);
        }

        default void t(y0 timeline, int reason) {
            q0.j(this, timeline, reason);
        }
    }
}
