/*
 * Computes one day's prayer times with the adhan library's Muslim World League parameters and
 * formats each one as a 24-hour clock string.
 */
package com.jm.lifestyle.quranai.quran.utils;

import android.content.Context;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CalculatePrayerTime {
    public CalculatePrayerTime(Context context) {
    }

    // Fajr, Sunrise, Dhuhr, Asr, Maghrib and Isha of the date's Gregorian day, "HH:mm" in the device time zone.
    public ArrayList<String> calculate(HijriDate date, double latitude, double longitude) {
        PrayerTimes times = new PrayerTimes(new Coordinates(latitude, longitude),
                new DateComponents(date.getYear(), date.getMonth(), date.getDay()),
                CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters());
        // SimpleDateFormat uses the default time zone, so the times show in device-local time.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        ArrayList<String> list = new ArrayList<>();
        for (Date time : new Date[]{times.fajr, times.sunrise, times.dhuhr, times.asr, times.maghrib, times.isha}) {
            list.add(format.format(time));
        }
        return list;
    }
}
