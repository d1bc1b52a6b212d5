// Stands in for ExoPlayer's PlayerView: a black FrameLayout showing the player it is given as a label with the media's
// name and the player's state (buffering, playing, paused, ended), updated from the player's state callbacks.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerView extends FrameLayout {
    private final TextView label;
    private Player player;
    private final Player.EventListener listener = new Player.EventListener() {
        @Override
        public void f(boolean playWhenReady, int playbackState) {
            show(playWhenReady, playbackState);
        }
    };

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The new player gets the listener, but the previous player keeps it, unlike ExoPlayer's
     * PlayerView, which removes its listener from the old player; the label stays blank until the
     * next state callback.
     */
    public void setPlayer(Player player) {
        label.setText("");
        if (player != null) {
            player.x0(listener);
        }
        this.player = player;
    }

    private void show(boolean playWhenReady, int state) {
        if (player == null) return;
        Uri uri = player instanceof SimpleExoPlayer ? ((SimpleExoPlayer) player).mediaUri() : null;
        String name = uri == null ? "" : uri.getLastPathSegment() + "\n";
        String what = state == 2 ? "Buffering" : state == 4 ? "Ended" : state == 1 ? "Stopped"
                : playWhenReady ? "Playing" : "Paused";
        label.setText(name + what);
    }

    // The stand-in draws no playback controls, so there is nothing to show or hide.
    public void setUseController(boolean useController) {
    }
}
