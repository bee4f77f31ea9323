/*
 * Lists the paras, each row pairing the English name with the Arabic one. A tap opens
 * PdfReaderActivity with the row's zero-based position as the "para" extra.
 */
package com.jm.lifestyle.quranai.quran;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.jm.lifestyle.quranai.R;
import com.jm.lifestyle.quranai.quran.adapter.ParaListAdapter;

public class ListBooksActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ParaListAdapter(this, getResources().getStringArray(R.array.eng_para),
                getResources().getStringArray(R.array.arabic_para)));
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, PdfReaderActivity.class).putExtra("para", position)));
        setContentView(list);
    }
}
