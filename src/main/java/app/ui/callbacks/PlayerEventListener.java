/*
 * Connects the player's state reports to VideoNotificationActivity: the player calls f with its
 * new state, and f acts on the activity's player and progressBar.
 */
package app.ui.callbacks;

import android.view.View;

import com.ai.videoeffects.activities.VideoNotificationActivity;

import com.google.android.exoplayer2.Player;

/**
 * Player listener for VideoNotificationActivity, as VideoPlayerListener is for the play screen:
 * state 4 (ended) rewinds so the preview loops, 2 (buffering) shows the progress bar, 3 (ready)
 * hides it. The other callbacks keep Player.EventListener's defaults.
 */
public class PlayerEventListener implements Player.EventListener {
    public final VideoNotificationActivity activity;

    public PlayerEventListener(VideoNotificationActivity videoNotificationActivity) {
        this.activity = videoNotificationActivity;
    }

    @Override
    public void f(boolean playWhenReady, int state) {
        if (state == 4) {
            activity.player.seekTo(0L);
        } else if (state == 2) {
            activity.binding.progressBar.setVisibility(View.VISIBLE);
        } else if (state == 3) {
            activity.binding.progressBar.setVisibility(View.GONE);
        }
    }
}
