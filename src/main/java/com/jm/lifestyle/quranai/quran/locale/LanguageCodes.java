/*
 * Saves the chosen code, and applies it by setting the default Locale and updating the resources'
 * configuration in place. Only resources read after applyLanguage runs pick up the new language.
 */
package com.jm.lifestyle.quranai.quran.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

// The app's language: one store, read by LanguagePrefs and SurahAudioDetailActivity too.
public class LanguageCodes {
    public static final String PREFS = "language";
    public static final String KEY = "selected_lang";

    public static void setLanguage(Context context, String code) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, code).apply();
        // Also stores the string "true" under lang_check in a separate item_index store.
        context.getSharedPreferences("item_index", Context.MODE_PRIVATE).edit().putString("lang_check", "true").apply();
    }

    public static String getLanguage(Context context) {
        // The "en" fallback is never written, so LanguagePrefs still reports that no choice was
        // made.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "en");
    }

    public static void applyLanguage(Context context) {
        Locale locale = new Locale(getLanguage(context));
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
