/*
 * Checks only whether the key is present, so the "en" fallback of LanguageCodes.getLanguage does
 * not count as a choice.
 */
package com.jm.lifestyle.quranai.quran.utils;

import android.content.Context;

import com.jm.lifestyle.quranai.quran.locale.LanguageCodes;

public class LanguagePrefs {
    public static boolean isLanguageSelected(Context context) {
        return context.getSharedPreferences(LanguageCodes.PREFS, Context.MODE_PRIVATE).contains(LanguageCodes.KEY);
    }
}
