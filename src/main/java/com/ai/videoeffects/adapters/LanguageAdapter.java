/*
 * Shows each language name with a tick that follows its selected flag, and reports taps to a
 * LanguageClickListener by position. The adapter never changes the flags itself. The listener has
 * to update the list and notify the adapter before a tick changes.
 */
package com.ai.videoeffects.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;

import com.ai.videoeffects.model.ModelLanguages;
import com.vidstar.videoeffects.R;

import app.databinding.bindings.RowLayoutLanguagesBinding;

import java.util.ArrayList;

/**
 * Languages of the language dialog, a tick on the selected ones; a tap asks the host to toggle one.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.Holder> {

    public ArrayList<ModelLanguages> languages;
    public LanguageClickListener listener;

    public LanguageAdapter(ArrayList<ModelLanguages> languages, LanguageClickListener listener, Activity activity) {
        this.languages = languages;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_layout_languages, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ModelLanguages language = languages.get(position);
        holder.binding.languageName.setText(language.getName());
        // INVISIBLE rather than GONE keeps the tick's space, so rows keep the same layout whether
        // or not a language is selected.
        holder.binding.checkIcon.setVisibility(language.isSelected() ? View.VISIBLE : View.INVISIBLE);
        // The position is read at tap time; RecyclerView returns NO_POSITION (-1) for a row that
        // is being removed, so the listener may receive -1.
        holder.itemView.setOnClickListener(v -> listener.toggleLanguage(holder.getAdapterPosition()));
    }

    public interface LanguageClickListener {
        /**
         * Receives an index into the adapter's languages list.
         */
        void toggleLanguage(int position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final RowLayoutLanguagesBinding binding;

        public Holder(RowLayoutLanguagesBinding binding) {
            super(binding.mRoot);
            this.binding = binding;
        }
    }
}
