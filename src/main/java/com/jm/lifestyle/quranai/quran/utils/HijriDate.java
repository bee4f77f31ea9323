package com.jm.lifestyle.quranai.quran.utils;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;

// A day (today unless moved on with addDay) whose fields hold its Gregorian date after
// refresh() and its Hijri (Umm al-Qura) date after normalize(). Months count from 1.
public class HijriDate {
    private LocalDate date = LocalDate.now();
    private int year;
    private int month;
    private int day;

    public void refresh() {
        year = date.getYear();
        month = date.getMonthValue();
        day = date.getDayOfMonth();
    }

    public void normalize() {
        HijrahDate hijri = HijrahDate.from(LocalDate.of(year, month, day));
        year = hijri.get(ChronoField.YEAR);
        month = hijri.get(ChronoField.MONTH_OF_YEAR);
        day = hijri.get(ChronoField.DAY_OF_MONTH);
    }

    public void addDay() {
        date = date.plusDays(1);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
