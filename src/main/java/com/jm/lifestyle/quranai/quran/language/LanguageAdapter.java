/*
 * Shows languages as single-choice checked rows with a start icon. A tap only reports the language
 * to the listener; the checks change when the caller passes the language back through
 * setSelectedLanguage.
 */
package com.jm.lifestyle.quranai.quran.language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
    private final Context context;
    private final List<Language> languages;
    private final LanguageSelectListener listener;

    public LanguageAdapter(Context context, List<Language> languages, LanguageSelectListener listener) {
        this.context = context;
        this.languages = languages;
        this.listener = listener;
    }

    public void setSelectedLanguage(Language language) {
        for (Language l : languages) {
            // Matching is by code, so every entry with the chosen code is checked and all others
            // are cleared. Passing null clears them all.
            l.setSelected(l.equals(language));
        }
        // Every row is rebound, since any row's check may have changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder((CheckedTextView) LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Language language = languages.get(position);
        holder.name.setText(language.getName());
        // The icon goes at the start edge, so it moves to the right in right-to-left layouts; an
        // icon of 0 shows none.
        holder.name.setCompoundDrawablesRelativeWithIntrinsicBounds(language.getIconRes(), 0, 0, 0);
        holder.name.setChecked(language.isSelected());
        // Setting the listener on each bind makes a recycled row report the language now bound to
        // it.
        holder.name.setOnClickListener(v -> listener.onLanguageSelected(language));
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckedTextView name;

        ViewHolder(CheckedTextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
