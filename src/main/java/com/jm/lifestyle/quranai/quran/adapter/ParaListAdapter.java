/*
 * Binds paras to the platform two-line row. The superclass writes the English name into text1, and
 * getView then sets the Arabic name at the same position into text2.
 */
package com.jm.lifestyle.quranai.quran.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class ParaListAdapter extends ArrayAdapter<String> {
    private final String[] arabic;

    public ParaListAdapter(Context context, String[] eng, String[] arabic) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, eng);
        this.arabic = arabic;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        ((TextView) row.findViewById(android.R.id.text2)).setText(arabic[position]);
        return row;
    }
}
