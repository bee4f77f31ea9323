/*
 * Maps a prayer name to its drawable through one shared instance.
 */
package com.jm.lifestyle.quranai.quran.icons;

import com.jm.lifestyle.quranai.R;

public class PrayerIcons {
    private static final PrayerIcons instance = new PrayerIcons();

    public static PrayerIcons getInstance() {
        return instance;
    }

    /**
     * Names must match exactly, including case. Any other name falls to the Isha icon, including
     * "Isha'a", the spelling PrayTimeActivity uses.
     */
    public int getIconRes(String prayerName) {
        switch (prayerName) {
            case "Fajr":
                return R.drawable.ic_fajr;
            case "Sunrise":
                return R.drawable.ic_sunrise;
            case "Dhuhr":
                return R.drawable.ic_dhuhr;
            case "Asr":
                return R.drawable.ic_asr;
            case "Maghrib":
                return R.drawable.ic_maghrib;
            default:
                return R.drawable.ic_isha;
        }
    }
}
