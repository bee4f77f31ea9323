// Stand-in for the ad SDK's ad error, under its vendor name.
package vendor.ads.control.manager.model;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
