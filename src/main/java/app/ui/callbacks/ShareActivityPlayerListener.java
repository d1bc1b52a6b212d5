/*
 * Receives player state reports for ShareVideoActivity through f, which reads only the state and
 * touches only the activity's player; idle, buffering and ready reports change nothing.
 */
package app.ui.callbacks;

import com.ai.videoeffects.activities.ShareVideoActivity;

import com.google.android.exoplayer2.Player;

/** Player listener for ShareVideoActivity: state 4 (ended) rewinds, so the made video loops. */
public class ShareActivityPlayerListener implements Player.EventListener {
    public final ShareVideoActivity activity;

    public ShareActivityPlayerListener(ShareVideoActivity shareVideoActivity) {
        this.activity = shareVideoActivity;
    }

    @Override
    public void f(boolean playWhenReady, int state) {
        if (state == 4) {
            activity.player.seekTo(0L);
        }
    }
}
