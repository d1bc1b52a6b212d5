/*
 * Binds the caller's list of created videos to rows showing the file name and the frame size. A
 * click is reported only as a position, and the caller looks the video up in its own list. The
 * list is held by reference, so changes made by the caller appear only after a notify call.
 */
package app.video.effects.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;

import com.ai.videoeffects.model.ModelLocalVideos;
import com.vidstar.videoeffects.R;

import app.databinding.bindings.RowLayoutCreatedVideosBinding;

import java.util.ArrayList;

/**
 * The videos the app has made, each with its name and size; a tap hands the video's position to the screen.
 */
public class LocalVideoAdapter extends RecyclerView.Adapter<LocalVideoAdapter.Holder> {

    public ArrayList<ModelLocalVideos> videos;
    /**
     * This listener receives every row click. The adapter itself does nothing on a click.
     */
    public OnVideoClickListener listener;

    public LocalVideoAdapter(Activity activity, ArrayList<ModelLocalVideos> videos, OnVideoClickListener listener) {
        this.videos = videos;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_layout_created_videos, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.binding.videoName.setText(videos.get(position).getFilName());
        // The second line shows the frame size, for example "1080 x 1920", not a file size.
        holder.binding.videoSize.setText(videos.get(position).getWidth() + " x " + videos.get(position).getHeight());
        // The position is read when the click happens. During a layout change it can be
        // RecyclerView's NO_POSITION (-1), and it is passed on unchanged.
        holder.itemView.setOnClickListener(v -> listener.onVideoSelected(holder.getAdapterPosition()));
    }

    /**
     * The screen showing the list implements this to learn which index in videos was tapped.
     */
    public interface OnVideoClickListener {
        void onVideoSelected(int position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final RowLayoutCreatedVideosBinding binding;

        public Holder(RowLayoutCreatedVideosBinding binding) {
            super(binding.mRoot);
            this.binding = binding;
        }
    }
}
