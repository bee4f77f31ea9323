// Stand-in for the ad SDK's interstitial ad, under its vendor name.
package vendor.ads.control.manager.model;

import e.b.a.i.d.c_2;

public class InterstitialAd extends c_2 {
    public boolean isReady() {
        return b();
    }
}
