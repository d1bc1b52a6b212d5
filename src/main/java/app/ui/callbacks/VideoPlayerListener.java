/*
 * Reacts to ExoPlayer events for VideoPlayActivity. f rewinds the activity's player on state 4 and
 * shows or hides the activity's progress bar on states 2 and 3. Every other Player.EventListener
 * callback is handed unchanged to a static method of q0 together with this listener. Other state
 * values in f do nothing, so the progress bar keeps whatever visibility it last had. The
 * activity's player and binding fields must be set before the player can report these states.
 */
package app.ui.callbacks;

import com.ai.videoeffects.activities.VideoPlayActivity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.PlaybackParameters;
import h.g.b.b.q0;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

public class VideoPlayerListener implements Player.EventListener {
    public final VideoPlayActivity activity;

    public VideoPlayerListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Each forwarding method hands its arguments unchanged to q0; only f, further down, has
        // behaviour of its own.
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

    // State 4: playback ended, rewind; 2: buffering, show progress; 3: ready, hide progress.
    @Override
    public void f(boolean playWhenReady, int i) {
        if (i == 4) {
            this.activity.player.seekTo(0L);
        } else if (i == 2) {
            // The literal 0 is View.VISIBLE; the 8 below is View.GONE.
            this.activity.binding.progressBar.setVisibility(0);
        } else if (i == 3) {
            this.activity.binding.progressBar.setVisibility(8);
        }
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
