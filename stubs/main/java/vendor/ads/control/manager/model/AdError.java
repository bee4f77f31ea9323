// Stand-in for the ad SDK's ad error, under its vendor name.
package vendor.ads.control.manager.model;

public class AdError {
}
