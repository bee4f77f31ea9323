// Stand-in for the ad SDK's ad error.
package vendor.ads.control.manager.model;

public class AdError {
}
