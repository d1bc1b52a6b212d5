/*
 * Owns a single player and a single PlayerView that moves between item views. playVideo picks the
 * page to play, moves the view into that page's mediaContainer and starts its videoUrl, and the
 * scroll listener calls it after every layout and whenever scrolling stops. playPosition records
 * the page being played, so repeated calls for the same page do nothing. After releasePlayer,
 * playVideo always returns early.
 */
package com.ai.videoeffects.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.videoeffects.MyApplication;
import com.ai.videoeffects.model.EffectClass;
import com.google.android.exoplayer2.ui.PlayerView;
import com.vidstar.videoeffects.R;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import java.util.ArrayList;

/**
 * Vertical list of effect pages that plays, in a loop, the video of the page on screen: the one
 * player view moves into that page's mediaContainer whenever scrolling comes to rest.
 */
public class ExoPlayerRecyclerView extends RecyclerView {

    public SimpleExoPlayer player;
    public PlayerView playerView;
    public ArrayList<EffectClass.EffectInfo> mediaObjects = new ArrayList<>();
    /**
     * -1 means nothing is playing yet, so the first call for any real page is never skipped as a
     * repeat.
     */
    public int playPosition = -1;

    public ExoPlayerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerView = new PlayerView(context);
        playerView.setUseController(false);
        player = new SimpleExoPlayer(context, new DefaultRenderersFactory(context), new DefaultTrackSelector(context), new DefaultLoadControl(), (DrmSessionManager) DrmSessionManager.DUMMY,
                DefaultBandwidthMeter.getSingletonInstance(context), new AnalyticsCollector(Clock.DEFAULT), Clock.DEFAULT, Looper.getMainLooper());
        playerView.setPlayer(player);
        player.x0(new Player.EventListener() {
            @Override
            public void f(boolean playWhenReady, int playbackState) {
                // A reported state of 4 sends the player back to position 0.
                if (playbackState == 4) player.seekTo(0);
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // (0, 0) comes after a layout, e.g. the first one or a jump to a position
                if (dx == 0 && dy == 0) playVideo(false);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) playVideo(false);
            }
        });
    }

    public void setMediaObjects(ArrayList<EffectClass.EffectInfo> mediaObjects) {
        // Stores the list itself, not a copy. playVideo indexes it by adapter position, so it must
        // be in the adapter's order.
        this.mediaObjects = mediaObjects;
    }

    public void playVideo(boolean isEndOfList) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = isEndOfList ? mediaObjects.size() - 1 : layoutManager.findFirstCompletelyVisibleItemPosition();
        // When no page is fully visible, findFirstCompletelyVisibleItemPosition gives -1 (as when
        // a page is taller than the list), and the first partly visible page is used instead.
        if (position < 0) position = layoutManager.findFirstVisibleItemPosition();
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        // Returns early when the player was released, when the page has no laid-out holder (this
        // also covers a position of -1), when the page is already playing, or when the position is
        // past the list.
        if (player == null || holder == null || position == playPosition || position >= mediaObjects.size()) return;
        playPosition = position;
        // A view can have only one parent, so the PlayerView leaves the previous page before
        // joining the new one.
        if (playerView.getParent() != null) ((ViewGroup) playerView.getParent()).removeView(playerView);
        ((ViewGroup) holder.itemView.findViewById(R.id.mediaContainer)).addView(playerView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Each call prepares a fresh source for the chosen page's videoUrl, replacing whatever was
        // playing.
        player.prepare(new ProgressiveMediaSource(Uri.parse(mediaObjects.get(position).videoUrl), MyApplication.instance.createDataSourceFactory(true),
                new DefaultExtractorsFactory(), DrmSessionManager.DUMMY, new DefaultLoadErrorHandlingPolicy(), null, 1024 * 1024, null));
        player.h0(true);
    }

    public void releasePlayer() {
        if (player != null) player.a();
        // Clearing player makes later playVideo calls return at once, and resetting playPosition
        // lets a new player start on the current page.
        player = null;
        playPosition = -1;
    }
}
