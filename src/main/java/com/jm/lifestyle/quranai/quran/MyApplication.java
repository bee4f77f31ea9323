/*
 * Publishes the running Application through a static getter for code with no Context, such as
 * LocationPrefs, and records the device language at start-up as an unselected Language with icon
 * 0.
 */
package com.jm.lifestyle.quranai.quran;

import android.app.Application;

import com.jm.lifestyle.quranai.quran.language.Language;

import java.util.Locale;

public class MyApplication extends Application {
    private static MyApplication instance;
    private Language defaultLanguage;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        Locale device = Locale.getDefault();
        defaultLanguage = new Language(device.getDisplayLanguage(device), device.getLanguage(), false, 0);
    }

    // The device's language as it was when the app started.
    public Language getDefaultLanguage() {
        return defaultLanguage;
    }
}
