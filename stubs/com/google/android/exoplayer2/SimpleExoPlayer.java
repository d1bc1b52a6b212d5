// Stands in for ExoPlayer's SimpleExoPlayer. A renderer, so nothing is decoded: it keeps the media source it
// is given, reads the media's length with this machine's ffprobe on a background thread, keeps play/pause state and the
// position on the clock, and tells its listeners on the looper it is built with: buffering (2), then ready (3), and ended
// (4) once a playing position reaches the length. A medium ffprobe cannot read goes to onPlayerError and state idle (1).
package com.google.android.exoplayer2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Clock;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements ExoPlayer {
    private final Handler handler;
    private final Clock clock;
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private final Runnable endTask = this::end;
    private ProgressiveMediaSource source;
    private int generation;
    private boolean playWhenReady;
    private int state = 1;
    private long durationMs = -1;
    private long positionMs;
    private long since;

    /**
     * Every argument but the clock and the looper is ignored, unlike ExoPlayer, where the
     * renderers factory, track selector, load control and bandwidth meter decide how media is
     * decoded and buffered.
     */
    public SimpleExoPlayer(Context context, DefaultRenderersFactory renderersFactory, DefaultTrackSelector trackSelector,
              DefaultLoadControl loadControl, DrmSessionManager drmSessionManager, DefaultBandwidthMeter bandwidthMeter,
              AnalyticsCollector analyticsCollector, Clock clock, Looper looper) {
        this.handler = new Handler(looper);
        this.clock = clock;
    }

    /**
     * This method is not part of ExoPlayer's API; PlayerView calls it to name the media, and it
     * returns null before the first prepare.
     */
    public Uri mediaUri() {
        return source == null ? null : source.uri;
    }

    @Override
    public void prepare(ProgressiveMediaSource mediaSource) {
        int gen = ++generation;
        source = mediaSource;
        positionMs = 0;
        durationMs = -1;
        setState(2);
        new Thread(() -> {
            long[] length = probe(mediaSource.uri);
            handler.post(() -> {
                if (gen != generation) return;
                if (length == null) {
                    ExoPlaybackException error = new ExoPlaybackException("Cannot read " + mediaSource.uri, null);
                    setState(1);
                    for (Player.EventListener l : new ArrayList<>(listeners)) l.onPlayerError(error);
                } else {
                    durationMs = length[0];
                    since = clock.uptimeMillis();
                    setState(3);
                }
            });
        }, "player-probe").start();
    }

    // The length in ms ({-1} when the medium has none), or null when ffprobe cannot read it.
    private static long[] probe(Uri uri) {
        String input = uri.getScheme() == null || "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        try {
            // ExoPlayer reads media through its own extractors and data sources, but this stub
            // needs an ffprobe executable on the PATH; without one, start throws, probe returns
            // null and every prepare ends in onPlayerError.
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "default=noprint_wrappers=1:nokey=1", input).redirectErrorStream(true).start();
            p.getOutputStream().close();
            String line;
            String out = "";
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                while ((line = r.readLine()) != null) out = line.trim();
            }
            if (p.waitFor() != 0) return null;
            try {
                return new long[]{(long) (Double.parseDouble(out) * 1000)};
            } catch (NumberFormatException e) {
                return new long[]{-1};
            }
        } catch (Exception e) {
            return null;
        }
    }

    private long position() {
        long pos = positionMs;
        if (state == 3 && playWhenReady) pos += clock.uptimeMillis() - since;
        return durationMs >= 0 ? Math.min(pos, durationMs) : pos;
    }

    private void setState(int newState) {
        positionMs = position();
        since = clock.uptimeMillis();
        state = newState;
        boolean pwr = playWhenReady;
        handler.post(() -> {
            for (Player.EventListener l : new ArrayList<>(listeners)) l.f(pwr, newState);
        });
        handler.removeCallbacks(endTask);
        if (state == 3 && playWhenReady && durationMs >= 0) {
            handler.postDelayed(endTask, durationMs - positionMs);
        }
    }

    private void end() {
        positionMs = durationMs;
        setState(4);
    }

    @Override
    public boolean o0() {
        return playWhenReady;
    }

    @Override
    public void h0(boolean play) {
        if (play == playWhenReady) return;
        positionMs = position();
        since = clock.uptimeMillis();
        playWhenReady = play;
        setState(state);
    }

    public void setPlayWhenReady(boolean play) {
        h0(play);
    }

    @Override
    public void seekTo(long pos) {
        positionMs = Math.max(0, durationMs >= 0 ? Math.min(pos, durationMs) : pos);
        since = clock.uptimeMillis();
        if (state == 3 || state == 4) {
            int gen = generation;
            setState(2);
            handler.post(() -> {
                if (gen == generation) setState(3);
            });
        }
    }

    @Override
    public void x0(Player.EventListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    @Override
    public void a() {
        generation++;
        handler.removeCallbacks(endTask);
        state = 1;
        listeners.clear();
    }
}
