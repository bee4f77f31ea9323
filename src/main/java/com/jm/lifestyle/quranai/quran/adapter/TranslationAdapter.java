/*
 * Shows each translated verse as an item_translation row of verse number, Arabic text and
 * translation. The fields are read from the JSON objects that TranslationResponse collects from
 * the server's result array.
 */
package com.jm.lifestyle.quranai.quran.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jm.lifestyle.quranai.R;

import org.json.JSONObject;

import java.util.List;

public class TranslationAdapter extends RecyclerView.Adapter<TranslationAdapter.ViewHolder> {
    private final Context context;
    private final List<JSONObject> translations;

    public TranslationAdapter(Context context, List<JSONObject> translations) {
        this.context = context;
        // The list is held, not copied, so later changes to it show only after a notify call.
        this.translations = translations;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_translation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JSONObject translation = translations.get(position);
        // optString gives an empty string for a missing key, so an entry lacking a field shows a
        // blank view instead of throwing.
        holder.aya.setText(translation.optString("aya"));
        holder.arabic.setText(translation.optString("arabic_text"));
        holder.translation.setText(translation.optString("translation"));
    }

    @Override
    public int getItemCount() {
        return translations.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once when the row is inflated and reused each time the row is rebound.
         */
        final TextView aya, arabic, translation;

        ViewHolder(View itemView) {
            super(itemView);
            aya = itemView.findViewById(R.id.aya);
            arabic = itemView.findViewById(R.id.arabic);
            translation = itemView.findViewById(R.id.translation_text);
        }
    }
}
