/*
 * index is an array position, so a month that counts from 1, as HijriDate's do, needs 1
 * subtracted, and 12 becomes 11.
 */
package com.jm.lifestyle.quranai.quran.utils;

import android.content.Context;

import com.jm.lifestyle.quranai.R;

public class MonthNameHelper {
    public static String getMonthName(Context context, int index) {
        return context.getResources().getStringArray(R.array.month_names)[index];
    }

    public static String islamicMonthName(Context context, int index) {
        return context.getResources().getStringArray(R.array.islamic_month_names)[index];
    }
}
