// Stand-in for the ad SDK's native ad; never created, as no ad fills here.
package vendor.ads.control.manager.model;

public class NativeAd {
}
