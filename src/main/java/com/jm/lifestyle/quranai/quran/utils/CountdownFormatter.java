/*
 * Formats milliseconds as HH:MM:SS; 3,723,000 ms gives 01:02:03. Hours do not wrap at 24.
 */
package com.jm.lifestyle.quranai.quran.utils;

import java.util.Locale;

public class CountdownFormatter {
    public static String format(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
