// Stand-in for the ad SDK's native, banner and interstitial ad manager: there is no ad service
// here, so no ad ever fills; every load answers "failed" on the main looper.
package vendor.ads.control.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import vendor.ads.control.manager.model.AdError;
import vendor.ads.control.manager.model.InterstitialAd;
import vendor.ads.control.manager.model.NativeAd;

public class AdManager {
    private static final AdManager instance = new AdManager();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static AdManager getInstance() {
        return instance;
    }

    public void loadNativeAd(Context context, String adId, int layout) {
        loadNativeAd(context, adId, layout, new AdLoadCallback());
    }

    public void loadNativeAd(Context context, String adId, int layout, AdLoadCallback callback) {
        handler.post(() -> callback.onAdFailedToLoad(new AdError()));
    }

    public void loadBanner(Activity activity, String adId, AdLoadCallback callback) {
        handler.post(() -> callback.onAdFailedToLoad(new AdError()));
    }

    public InterstitialAd loadInterstitial(Context context, String adId) {
        return new InterstitialAd();
    }

    public void showInterstitial(Activity activity, InterstitialAd ad, AdLoadCallback callback, boolean reload) {
        handler.post(callback::onNextAction);
    }

    public void populateNativeAd(Activity activity, NativeAd ad, FrameLayout placeholder, ShimmerFrameLayout shimmer) {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        placeholder.setVisibility(View.VISIBLE);
    }
}
