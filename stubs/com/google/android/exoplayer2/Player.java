// Stands in for ExoPlayer's Player and its EventListener: play/pause, seek, release and listeners.
// Listener methods default to h.g.b.b.q0's no-op bodies, so a listener may override only f (state: 1 idle, 2 buffering, 3 ready, 4 ended).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import h.g.b.b.q0;

public interface Player {
    boolean o0();

    void h0(boolean playWhenReady);

    void seekTo(long positionMs);

    void x0(EventListener listener);

    void a();

    interface EventListener {
        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            q0.l(this, trackGroups, trackSelections);
        }

        default void F(boolean isLoading) {
            q0.i(this, isLoading);
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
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
        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            q0.k(this, timeline, manifest, reason);
        }

        default void o(int reason) {
            q0.g(this, reason);
        }

        default void onPlayerError(ExoPlaybackException error) {
            q0.e(this, error);
        }

        /**
         * In this stub the two-argument onTimelineChanged does nothing, unlike ExoPlayer, whose
         * default forwards to the deprecated three-argument form; a listener overriding only that
         * form gets no call here.
         */
        default void onTimelineChanged(Timeline timeline, int reason) {
            q0.j(this, timeline, reason);
        }
    }
}
