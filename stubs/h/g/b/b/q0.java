// Stands in for ExoPlayer's Player.EventListener default bodies (h.g.b.b.q0): each callback the app does not act on does nothing.
package h.g.b.b;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public final class q0 {
    public static void l(Player.EventListener listener, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    public static void i(Player.EventListener listener, boolean value) {
    }

    public static void c(Player.EventListener listener, PlaybackParameters playbackParameters) {
    }

    public static void a(Player.EventListener listener, boolean value) {
    }

    public static void h(Player.EventListener listener) {
    }

    public static void d(Player.EventListener listener, int value) {
    }

    public static void b(Player.EventListener listener, boolean value) {
    }

    public static void f(Player.EventListener listener, int value) {
    }

    public static void k(Player.EventListener listener, Timeline timeline, Object manifest, int reason) {
    }

    public static void g(Player.EventListener listener, int value) {
    }

    public static void e(Player.EventListener listener, ExoPlaybackException error) {
    }

    /**
     * Empty, whereas ExoPlayer's default for this callback passes a single-window timeline's
     * manifest on to the three-argument onTimelineChanged.
     */
    public static void j(Player.EventListener listener, Timeline timeline, int reason) {
    }
}
