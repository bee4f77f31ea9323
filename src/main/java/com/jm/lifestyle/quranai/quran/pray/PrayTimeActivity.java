/*
 * Lists today's six prayer times for the saved place, pairing each fixed label with the time at
 * the same index.
 */
package com.jm.lifestyle.quranai.quran.pray;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jm.lifestyle.quranai.quran.BaseActivity;
import com.jm.lifestyle.quranai.quran.location.LocationPrefs;
import com.jm.lifestyle.quranai.quran.utils.CalculatePrayerTime;
import com.jm.lifestyle.quranai.quran.utils.HijriDate;

import java.util.List;

public class PrayTimeActivity extends BaseActivity {
    private static final String[] PRAYERS = {"Fajr", "Sunrise", "Dhuhr", "Asr", "Maghrib", "Isha'a"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HijriDate today = new HijriDate();
        // refresh loads today's Gregorian fields. normalize is not called, so the fields stay
        // Gregorian, which is what calculate reads.
        today.refresh();
        List<String> times = new CalculatePrayerTime(this).calculate(today, LocationPrefs.getLatitude(), LocationPrefs.getLon());
        String[] rows = new String[PRAYERS.length];
        for (int i = 0; i < rows.length; i++) {
            // Relies on calculate returning six times in the same order as PRAYERS.
            rows[i] = PRAYERS[i] + "  " + times.get(i);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(list);
    }
}
