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

import h.g.b.b.f1.m_2;
import h.g.b.b.j1.s;
import h.g.b.b.n1.p_2;
import h.g.b.b.o1.f_2;
import h.g.b.b.r0;
import h.g.b.b.x;
import h.g.b.b.x0;
import h.g.b.b.z;

import java.util.ArrayList;

/**
 * Vertical list of effect pages that plays, in a loop, the video of the page on screen: the one
 * player view moves into that page's mediaContainer whenever scrolling comes to rest.
 */
public class ExoPlayerRecyclerView extends RecyclerView {

    public x0 player;
    public PlayerView playerView;
    public ArrayList<EffectClass.EffectInfo> mediaObjects = new ArrayList<>();
    public int playPosition = -1;

    public ExoPlayerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerView = new PlayerView(context);
        playerView.setUseController(false);
        player = new x0(context, new z(context), new h.g.b.b.l1.c(context), new x(), (m_2) m_2.a_5,
                p_2.j(context), new h.g.b.b.b1.a(f_2.a), f_2.a, Looper.getMainLooper());
        playerView.setPlayer(player);
        player.x0(new r0.a() {
            @Override
            public void f(boolean playWhenReady, int playbackState) {
                if (playbackState == 4) player.G0(0);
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
        this.mediaObjects = mediaObjects;
    }

    public void playVideo(boolean isEndOfList) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = isEndOfList ? mediaObjects.size() - 1 : layoutManager.findFirstCompletelyVisibleItemPosition();
        if (position < 0) position = layoutManager.findFirstVisibleItemPosition();
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (player == null || holder == null || position == playPosition || position >= mediaObjects.size()) return;
        playPosition = position;
        if (playerView.getParent() != null) ((ViewGroup) playerView.getParent()).removeView(playerView);
        ((ViewGroup) holder.itemView.findViewById(R.id.mediaContainer)).addView(playerView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        player.b(new s(Uri.parse(mediaObjects.get(position).videoUrl), MyApplication.instance.createDataSourceFactory(true),
                new h.g.b.b.g1.f_2(), m_2.a_5, new h.g.b.b.n1.u(), null, 1024 * 1024, null));
        player.h0(true);
    }

    public void releasePlayer() {
        if (player != null) player.a();
        player = null;
        playPosition = -1;
    }
}
