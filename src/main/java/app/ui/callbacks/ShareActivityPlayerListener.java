package app.ui.callbacks;

import com.ai.videoeffects.activities.ShareVideoActivity;

import h.g.b.b.r0;

/** Player listener for ShareVideoActivity: state 4 (ended) rewinds, so the made video loops. */
public class ShareActivityPlayerListener implements r0.a {
    public final ShareVideoActivity activity;

    public ShareActivityPlayerListener(ShareVideoActivity shareVideoActivity) {
        this.activity = shareVideoActivity;
    }

    @Override
    public void f(boolean playWhenReady, int state) {
        if (state == 4) {
            activity.player.G0(0L);
        }
    }
}
