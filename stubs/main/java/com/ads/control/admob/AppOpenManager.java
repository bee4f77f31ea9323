// Stand-in for the ad SDK's app-open ad manager: shows no ad and goes straight on.
package com.ads.control.admob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import vendor.ads.control.manager.AdLoadCallback;

public class AppOpenManager {
    private static final AppOpenManager instance = new AppOpenManager();
    public static AppOpenManager getInstance() {
        return instance;
    }

    // Ads on app resume off / on: there are none to show here.
    public void disableAppResume() {
    }

    public void enableAppResume() {
    }

    public void loadSplashOpenAd(Class<?> activityClass, Activity activity, String adId, String interId, int timeout, AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onNextAction);
    }
}
