/*
 * Lists every surah as a numbered row tagged Meccan or Medinan. A tap opens
 * SurahAudioDetailActivity with that surah's name, 1-based number and type.
 */
package com.jm.lifestyle.quranai.quran;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jm.lifestyle.quranai.R;

import java.util.Arrays;

public class ListenQuranActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] names = getResources().getStringArray(R.array.surah_names);
        int[] medinan = getResources().getIntArray(R.array.medinan_surahs);
        String[] types = new String[names.length];
        String[] rows = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            // binarySearch needs medinan_surahs sorted ascending and holding 1-based surah
            // numbers. For example, index 1 looks up 2; a hit marks it Medinan and any miss marks
            // it Meccan.
            types[i] = Arrays.binarySearch(medinan, i + 1) >= 0 ? "Medinan" : "Meccan";
            rows[i] = (i + 1) + ". " + names[i] + " (" + types[i] + ")";
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // names and types are indexed by row position, so position + 1 is the surah number passed
        // on.
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, SurahAudioDetailActivity.class)
                .putExtra("surah_name", names[position])
                .putExtra("surah_no", position + 1)
                .putExtra("surah_type", types[position])));
        setContentView(list);
    }
}
