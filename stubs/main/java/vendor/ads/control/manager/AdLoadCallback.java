// Stand-in for the ad SDK's ad callback: every event is a no-op until overridden.
package vendor.ads.control.manager;

import vendor.ads.control.manager.model.AdError;
import vendor.ads.control.manager.model.NativeAd;

public class AdLoadCallback {
    public void onNextAction() {
    }

    public void onNativeAdLoaded(NativeAd nativeAd) {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(AdError adError) {
    }

    public void onAdFailedToShow(AdError adError) {
    }
}
