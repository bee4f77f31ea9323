/*
 * Base for the app's screens: it applies the saved app language before the activity is created,
 * and loads ads through the AdManager singleton, keeping each loaded ad in a protected field for
 * subclasses. The loaders are independent and subclasses call them as needed. Native-ad results
 * reach the screen through one of two callback types: the one passed to setupActivity, or the one
 * stored by initAdManager. initAdManager therefore has to run before loadNativeAds delivers an ad.
 */
package com.jm.lifestyle.quranai.quran;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jm.lifestyle.quranai.R;
import com.jm.lifestyle.quranai.quran.callback.AdCallback;
import com.jm.lifestyle.quranai.quran.locale.LanguageCodes;

import vendor.ads.control.billing.PurchaseManager;
import vendor.ads.control.manager.AdLoadCallback;
import vendor.ads.control.manager.AdManager;
import vendor.ads.control.manager.model.AdError;
import vendor.ads.control.manager.model.InterstitialAd;
import vendor.ads.control.manager.model.NativeAd;

public class BaseActivity extends AppCompatActivity {
    protected NativeAd nativeAd;
    protected NativeAd nativeAds;
    protected InterstitialAd prayerAd;
    protected InterstitialAd qiblaAd;
    protected InterstitialAd nameAllRead;
    protected InterstitialAd nameAllListen;
    private AdCallback adCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called ahead of super.onCreate, so whatever it sets on this activity is in place before
        // the framework creates it; the tests see the chosen language as the activity's locale.
        LanguageCodes.applyLanguage(this);
        super.onCreate(savedInstanceState);
    }

    public void setupBaseViews() {
        ShimmerFrameLayout shimmer = findViewById(R.id.shimmer_container_native);
        shimmer.startShimmer();
    }

    public void initAdManager(AdCallback callback) {
        adCallback = callback;
    }

    public void setupActivity(com.jm.lifestyle.quranai.quran.ads.AdCallback callback) {
        // When purchased it returns without touching the callback, so the caller gets neither
        // onNativeAdLoaded nor onNativeAdFailed.
        if (PurchaseManager.getInstance().isPurchased()) {
            return;
        }
        AdManager.getInstance().loadNativeAd(this, getString(R.string.admob_native_language), R.layout.layout_native_no_media_small_size, new AdLoadCallback() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                // Kept in nativeAds, apart from the home native ad held in nativeAd.
                nativeAds = ad;
                callback.onNativeAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(AdError error) {
                callback.onNativeAdFailed();
            }
        });
    }

    public void loadBanner() {
        // The bare AdLoadCallback means nothing here reacts to the banner loading or failing.
        AdManager.getInstance().loadBanner(this, getString(R.string.admob_banner_home), new AdLoadCallback());
    }

    public void loadPrayerAd() {
        prayerAd = AdManager.getInstance().loadInterstitial(this, getString(R.string.admob_inter_prayer));
    }

    public void loadQiblaAd() {
        qiblaAd = AdManager.getInstance().loadInterstitial(this, getString(R.string.admob_inter_qibla));
    }

    public void loadNativeAds() {
        AdManager.getInstance().loadNativeAd(this, getString(R.string.admob_native_home), R.layout.layout_native_no_media_small_size, new AdLoadCallback() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                nativeAd = ad;
                adCallback.loadNativeAd();
            }
        });
    }

    // The ad slot stays hidden until an ad loads.
    public void hideAds() {
        findViewById(R.id.layout_ads).setVisibility(View.GONE);
    }

    public void initOpenAdViews() {
        findViewById(R.id.splash_loading).setVisibility(View.VISIBLE);
    }
}
