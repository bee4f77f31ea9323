/*
 * Feeds the same name rows to an auto image slider. Each slider holder wraps a
 * NameReadAdapter.ViewHolder built on an item_name view and hands binding to it, so both screens
 * look and bind alike.
 */
package com.jm.lifestyle.quranai.quran.name;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jm.lifestyle.quranai.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

public class NameSliderAdapter extends SliderViewAdapter<NameSliderAdapter.ViewHolder> {
    private final Context context;
    private final String[] numbers, englishNames, meanings, arabicNames;

    public NameSliderAdapter(Context context, String[] numbers, String[] englishNames, String[] meanings, String[] arabicNames) {
        this.context = context;
        this.numbers = numbers;
        this.englishNames = englishNames;
        this.meanings = meanings;
        this.arabicNames = arabicNames;
    }

    @Override
    public int getCount() {
        // As in NameReadAdapter, numbers alone sets the page count, and the other arrays must be
        // at least as long.
        return numbers.length;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(new NameReadAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_name, parent, false)));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.row.bind(numbers[position], englishNames[position], meanings[position], arabicNames[position]);
    }

    static class ViewHolder extends SliderViewAdapter.ViewHolder {
        final NameReadAdapter.ViewHolder row;

        ViewHolder(NameReadAdapter.ViewHolder row) {
            // The slider holder shares the wrapped holder's view, so the inner bind writes into
            // the page the slider shows.
            super(row.itemView);
            this.row = row;
        }
    }
}
