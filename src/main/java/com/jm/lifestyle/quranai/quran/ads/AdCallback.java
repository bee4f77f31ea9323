/*
 * Told whether a native ad loaded or failed to load.
 */
package com.jm.lifestyle.quranai.quran.ads;

public interface AdCallback {
    void onNativeAdLoaded();

    void onNativeAdFailed();
}
