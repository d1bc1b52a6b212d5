/*
 * Lists shown, a copy of the audio list that AudioFilter narrows. The adapter shares its row state
 * with AudioListActivity: selectedPosition marks the playing row, and the screen's pausedPosition
 * marks the paused one. Each click sends the current row and the shown list back to the screen,
 * which does the playback and the trimming.
 */
package app.video.effects.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;

import com.ai.videoeffects.activities.AudioListActivity;
import com.ai.videoeffects.model.AudioClass;
import com.vidstar.videoeffects.R;

import app.databinding.bindings.RowLayoutAudioListBinding;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The phone's audio tracks (shown = the ones matching the search). Play/Pause asks the screen to
 * toggle playback; the playing or paused track offers Use, which opens the trim dialog.
 */
public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.Holder> {

    public AudioListActivity activity;
    public ArrayList<AudioClass> audios;
    public ArrayList<AudioClass> shown;
    /**
     * -1 means no row is playing. Otherwise it is an index into shown, not into audios.
     */
    public int selectedPosition = -1;

    public AudioListAdapter(AudioListActivity activity, ArrayList<AudioClass> audios) {
        this.activity = activity;
        this.audios = audios;
        // shown starts as a copy holding every track, so the list is full before any search.
        this.shown = new ArrayList<>(audios);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Every row is redrawn, because both the old and the new selected row change their button
        // text.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_layout_audio_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AudioClass audio = shown.get(position);
        // Durations are in milliseconds. For example, 125000 becomes 125 s and is shown as "2:05"
        // after the album name.
        int seconds = audio.getDuration() / 1000;
        holder.binding.albumArt.setImageURI(audio.getAlbumArt());
        holder.binding.audioName.setText(audio.getAudioName());
        holder.binding.audioDetail.setText(String.format(Locale.US, "%s  %d:%02d", audio.getAlbumName(), seconds / 60, seconds % 60));
        holder.binding.playButton.setText(position == selectedPosition ? "Pause" : "Play");
        // Use appears on the playing row and on the paused row. Every other row hides it without
        // keeping its space.
        holder.binding.useButton.setVisibility(position == selectedPosition || position == activity.pausedPosition ? View.VISIBLE : View.GONE);
        // The row is read when the click happens rather than when it was bound, so recycled or
        // reordered rows still report their current index. shown is passed so the screen resolves
        // that index against the filtered list.
        holder.binding.playButton.setOnClickListener(v -> activity.togglePlayback(holder.getAdapterPosition(), shown));
        holder.binding.useButton.setOnClickListener(v -> activity.showTrimDialog());
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final RowLayoutAudioListBinding binding;

        public Holder(RowLayoutAudioListBinding binding) {
            super(binding.mRoot);
            this.binding = binding;
        }
    }
}
