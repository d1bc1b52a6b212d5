/*
 * Listens to an ExoPlayer for CreateVideoActivity and acts on one event: f sends the activity's
 * player back to position 0 when the state value is 4. Every other Player.EventListener callback
 * is passed straight on to a static method of q0 along with this listener, so f is the only method
 * with behaviour of its own. The activity's player field must be set before that state can arrive,
 * because f dereferences it.
 */
package app.ui.callbacks;

import com.ai.videoeffects.activities.CreateVideoActivity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.PlaybackParameters;
import h.g.b.b.q0;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

public class CreateVideoPlayerListener implements Player.EventListener {
    public final CreateVideoActivity activity;

    public CreateVideoPlayerListener(CreateVideoActivity createVideoActivity) {
        this.activity = createVideoActivity;
    }

    // State 4: playback ended, rewind to the start.
    @Override
    public void f(boolean playWhenReady, int i) {
        if (i == 4) {
            this.activity.player.seekTo(0L);
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Each forwarding method from here on hands its arguments unchanged to q0; to react to
        // another event, replace the matching call with code of its own.
        q0.l(this, trackGroups, trackSelections);
    }

    @Override
    public void F(boolean value) {
        q0.i(this, value);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        q0.c(this, playbackParameters);
    }

    @Override
    public void L(boolean value) {
        q0.a(this, value);
    }

    @Override
    public void c() {
        q0.h(this);
    }

    @Override
    public void e(int i) {
        q0.d(this, i);
    }

    @Override
    public void g(boolean value) {
        q0.b(this, value);
    }

    @Override
    public void h(int i) {
        q0.f(this, i);
    }

    @Override
    @Deprecated
    public void onTimelineChanged(Timeline timeline, Object manifest, int i) {
        q0.k(this, timeline, manifest, i);
    }

    @Override
    public void o(int i) {
        q0.g(this, i);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        q0.e(this, error);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int i) {
        q0.j(this, timeline, i);
    }
}
