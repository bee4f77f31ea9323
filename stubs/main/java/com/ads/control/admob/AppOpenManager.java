// Stand-in for the ad SDK's app-open ad manager: shows no ad and goes straight on.
package com.ads.control.admob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import e.b.a.o.a;

public class AppOpenManager {
    private static final AppOpenManager instance = new AppOpenManager();
    public static AppOpenManager W() {
        return instance;
    }

    // Ads on app resume off / on: there are none to show here.
    public void Q() {
    }

    public void T() {
    }

    public void f0(Class<?> activityClass, Activity activity, String adId, String interId, int timeout, a callback) {
        new Handler(Looper.getMainLooper()).post(callback::k);
    }
}
