/*
 * Keeps latitude, longitude and city name as strings in the location preferences. It reaches them
 * through MyApplication's instance, so it needs no Context but works only after the application's
 * onCreate has run.
 */
package com.jm.lifestyle.quranai.quran.location;

import android.content.Context;
import android.content.SharedPreferences;

import com.jm.lifestyle.quranai.quran.MyApplication;

// The place the prayer times and the Qibla are for: Makkah until one is saved.
public class LocationPrefs {
    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences("location", Context.MODE_PRIVATE);
    }

    public static double getLatitude() {
        // Doubles are stored as strings; String.valueOf and parseDouble round-trip them exactly.
        return Double.parseDouble(prefs().getString("latitude", "21.4225"));
    }

    public static double getLon() {
        return Double.parseDouble(prefs().getString("longitude", "39.8262"));
    }

    public static String getCityName() {
        return prefs().getString("city", "Makkah");
    }

    public static void save(double latitude, double longitude, String city) {
        prefs().edit().putString("latitude", String.valueOf(latitude)).putString("longitude", String.valueOf(longitude))
                .putString("city", city).apply();
    }
}
