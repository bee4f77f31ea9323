// Stand-in for the ad SDK's interstitial ad; it never becomes ready, as nothing fills it.
package vendor.ads.control.manager.model;

public class InterstitialAd {
    public boolean isReady() {
        return false;
    }
}
