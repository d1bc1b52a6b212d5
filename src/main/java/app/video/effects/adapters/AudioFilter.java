package app.video.effects.adapters;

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
        String query = text.toLowerCase(Locale.ROOT);
        adapter.shown.clear();
        for (AudioClass audio : adapter.audios) {
            if (audio.getAudioName().toLowerCase(Locale.ROOT).contains(query)) {
                adapter.shown.add(audio);
            }
        }
        adapter.setSelectedPosition(-1);
    }
}
