/*
 * Shows names from four parallel arrays, one row per index. The row binding lives in the
 * ViewHolder, so NameSliderAdapter can reuse the same layout and bind code.
 */
package com.jm.lifestyle.quranai.quran.name;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jm.lifestyle.quranai.R;

public class NameReadAdapter extends RecyclerView.Adapter<NameReadAdapter.ViewHolder> {
    private final Context context;
    private final String[] numbers, englishNames, meanings, arabicNames;

    public NameReadAdapter(Context context, String[] numbers, String[] englishNames, String[] meanings, String[] arabicNames) {
        this.context = context;
        this.numbers = numbers;
        this.englishNames = englishNames;
        this.meanings = meanings;
        this.arabicNames = arabicNames;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(numbers[position], englishNames[position], meanings[position], arabicNames[position]);
    }

    @Override
    public int getItemCount() {
        // Only numbers sets the row count. The other three arrays must be at least as long, or
        // binding past their end throws.
        return numbers.length;
    }

    /**
     * Package-private so NameSliderAdapter can wrap it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Each bind looks up the four TextViews by id, so this works on any view that has them,
         * including the slider's pages.
         */
        void bind(String number, String englishName, String meaning, String arabicName) {
            ((TextView) itemView.findViewById(R.id.name_number)).setText(number);
            ((TextView) itemView.findViewById(R.id.english_name)).setText(englishName);
            ((TextView) itemView.findViewById(R.id.name_meaning)).setText(meaning);
            ((TextView) itemView.findViewById(R.id.arabic_name)).setText(arabicName);
        }
    }
}
