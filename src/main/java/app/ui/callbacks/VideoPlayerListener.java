package app.ui.callbacks;

import com.ai.videoeffects.activities.VideoPlayActivity;

import h.g.b.b.a0;
import h.g.b.b.j1.z;
import h.g.b.b.l1.h_2;
import h.g.b.b.o0;
import h.g.b.b.q0;
import h.g.b.b.r0;
import h.g.b.b.y0;

/**
 * Player listener for VideoPlayActivity. Only f() has its own behaviour; every other callback goes
 * unchanged to the matching static in q0, with this listener passed along.
 */
public class VideoPlayerListener implements r0.a {
    public final VideoPlayActivity activity;

    public VideoPlayerListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void C(z trackGroups, h_2 trackSelections) {
        q0.l(this, trackGroups, trackSelections);
    }

    @Override
    public void F(boolean value) {
        q0.i(this, value);
    }

    @Override
    public void H(o0 playbackParameters) {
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
        // Any other state value leaves both the player and the progress bar as they were.
        if (i == 4) {
            this.activity.player.G0(0L);
        } else if (i == 2) {
            // 0 is View.VISIBLE and 8 is View.GONE.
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
    public void n(y0 timeline, Object manifest, int i) {
        q0.k(this, timeline, manifest, i);
    }

    @Override
    public void o(int i) {
        q0.g(this, i);
    }

    @Override
    public void p(a0 error) {
        q0.e(this, error);
    }

    @Override
    public void t(y0 timeline, int i) {
        q0.j(this, timeline, i);
    }
}
