/*
 * Rebuilds AudioListAdapter's shown list in place from its full audios list. It then writes the
 * playing or paused row straight into public fields of the adapter's AudioListActivity. Because it
 * works directly on those shared objects, the adapter and the screen's mediaPlayer and
 * selectedAudio must exist before filter() is called.
 */
package app.video.effects.adapters;

import com.ai.videoeffects.activities.AudioListActivity;
import com.ai.videoeffects.model.AudioClass;

import java.util.Locale;

/**
 * Narrows the audio list to the tracks whose name contains the typed text (any letter case).
 */
public class AudioFilter {

    public AudioListAdapter adapter;

    public AudioFilter(AudioListAdapter adapter) {
        this.adapter = adapter;
    }

    public void filter(String text) {
        // Both sides are lower-cased with Locale.ROOT, so matching does not depend on the device
        // language. An empty text matches every track, because contains("") is always true.
        String query = text.toLowerCase(Locale.ROOT);
        // The full audios list is never changed. Only shown is cleared and refilled, so clearing
        // the search restores every track.
        adapter.shown.clear();
        for (AudioClass audio : adapter.audios) {
            if (audio.getAudioName().toLowerCase(Locale.ROOT).contains(query)) {
                adapter.shown.add(audio);
            }
        }
        // The screen keeps the playing or paused track by row number: point it at that track's
        // new row (-1 when the search hides it).
        AudioListActivity screen = adapter.activity;
        int row = adapter.shown.indexOf(screen.selectedAudio);
        boolean playing = screen.mediaPlayer.isPlaying();
        screen.currentPosition = playing ? row : -1;
        screen.pausedPosition = playing ? -1 : row;
        adapter.setSelectedPosition(screen.currentPosition);
    }
}
