package com.jm.lifestyle.quranai;

// The home screen's views, as MainActivity names them.
public final class ViewIds {
    public static final int ivHeader = R.id.iv_header;
    public static final int tvDate = R.id.tv_date;
    public static final int tvHijriDate = R.id.tv_hijri_date;
    public static final int tvLocation = R.id.tv_location;
    public static final int ivPrayerIcon = R.id.iv_prayer_icon;
    public static final int tvNextPrayer = R.id.tv_next_prayer;
    public static final int tcNextPrayerTime = R.id.tc_next_prayer_time;
    public static final int tvCountdown = R.id.tv_countdown;
    public static final int ivNoAds = R.id.iv_no_ads;
    public static final int layoutAds = R.id.layout_ads;
    public static final int btnBooks = R.id.btn_books;
    public static final int btnResume = R.id.btn_resume;
    public static final int btnListen = R.id.btn_listen;
    public static final int btnPrayTime = R.id.btn_pray_time;
    public static final int btnNames = R.id.btn_names;
    public static final int btnQibla = R.id.btn_qibla;
}
