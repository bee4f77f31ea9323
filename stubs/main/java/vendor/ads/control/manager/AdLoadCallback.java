// Stand-in for the ad SDK's load callback, under its vendor name: no-ops until overridden.
package vendor.ads.control.manager;

import vendor.ads.control.manager.model.AdError;

public class AdLoadCallback {
    public void onNextAction() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(AdError adError) {
    }

    public void onAdFailedToShow(AdError adError) {
    }
}
