package com.jm.lifestyle.quranai.quran.utils;

import android.content.Context;
import android.icu.text.DecimalFormatSymbols;

// Writes the digits of a text in the digits of the app's language.
public class NumberLocalizer {
    public static String localize(Context context, String text) {
        char[] digits = DecimalFormatSymbols.getInstance(context.getResources().getConfiguration().getLocales().get(0)).getDigits();
        StringBuilder localized = new StringBuilder();
        for (char c : text.toCharArray()) {
            localized.append(c >= '0' && c <= '9' ? digits[c - '0'] : c);
        }
        return localized.toString();
    }
}
