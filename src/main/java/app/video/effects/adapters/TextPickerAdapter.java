/*
 * Edits the caller's JSONArray of texts directly: each row is bound from one index and writes
 * typed text back to the same index. Nothing is copied back at the end, so the caller reads
 * textArray after editing and sees every change.
 */
package app.video.effects.adapters;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;

import com.vidstar.videoeffects.R;

import app.databinding.bindings.RowLayoutTextsBinding;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One edit field per text of the effect; typing writes the text back into textArray in place.
 */
public class TextPickerAdapter extends RecyclerView.Adapter<TextPickerAdapter.Holder> {

    /**
     * This is the caller's own array, not a copy.
     */
    public JSONArray textArray;

    public TextPickerAdapter(JSONArray textArray, Activity activity) {
        this.textArray = textArray;
    }

    @Override
    public int getItemCount() {
        return textArray.length();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_layout_texts, parent, false));
        // The watcher is added once, when the holder is created, so recycled rows never collect
        // extra watchers.
        holder.binding.textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // put replaces the entry at this index. When the array is shorter, JSONArray
                    // pads the gap with nulls first.
                    textArray.put(holder.getAdapterPosition(), s.toString());
                } catch (JSONException ignored) {
                    // a position of -1 (not bound yet) has nothing to write
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Labels are numbered from 1, as in "Text 1" and "Text 2".
        holder.binding.textLabel.setText("Text " + (position + 1));
        // optString gives "" for a missing entry, so a row never shows "null". Setting the text
        // here also fires the watcher, which writes the same value back.
        holder.binding.textInput.setText(textArray.optString(position));
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final RowLayoutTextsBinding binding;

        public Holder(RowLayoutTextsBinding binding) {
            super(binding.mRoot);
            this.binding = binding;
        }
    }
}
