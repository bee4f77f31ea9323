/*
 * Asked to load a native ad and told when an ad closes.
 */
package com.jm.lifestyle.quranai.quran.callback;

public interface AdCallback {
    void loadNativeAd();

    void onAdClosed();
}
