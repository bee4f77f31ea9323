// Stand-in for the ad SDK under its vendor name; it hands on to e.b.a.i.a, so no ad ever fills.
package vendor.ads.control.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import e.b.a.i.a;
import e.b.a.i.b_2;
import e.b.a.i.d.d_2;
import vendor.ads.control.manager.model.AdError;
import vendor.ads.control.manager.model.InterstitialAd;

public class AdManager {
    private static final AdManager instance = new AdManager();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AdManager getInstance() {
        return instance;
    }

    public void loadNativeAd(Activity activity, String adId, int layout) {
        a.e().j(activity, adId, layout, new b_2());
    }

    public void loadBanner(Activity activity, String adId, AdLoadCallback callback) {
        handler.post(() -> callback.onAdFailedToLoad(new AdError()));
    }

    public void showInterstitial(Activity activity, InterstitialAd ad, AdLoadCallback callback, boolean reload) {
        handler.post(callback::onNextAction);
    }

    public void populateNativeAd(Activity activity, d_2 ad, FrameLayout placeholder, ShimmerFrameLayout shimmer) {
        a.e().k(activity, ad, placeholder, shimmer);
    }
}
