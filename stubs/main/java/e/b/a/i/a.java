// Stand-in for the ad SDK's native and interstitial ad manager: there is no ad service here,
// so no ad ever fills; every load answers "failed" on the main looper.
package e.b.a.i;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import e.b.a.i.d.c_2;
import e.b.a.i.d.d_2;

public class a {
    private static final a instance = new a();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static a e() {
        return instance;
    }

    public void j(Context context, String adId, int layout, b_2 callback) {
        handler.post(() -> callback.c(new e.b.a.i.d.b_2()));
    }

    // Loads an interstitial; it never becomes ready, as nothing fills it.
    public c_2 g(Context context, String adId) {
        return new c_2();
    }

    public void k(Activity activity, d_2 ad, FrameLayout placeholder, ShimmerFrameLayout shimmer) {
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        placeholder.setVisibility(View.VISIBLE);
    }

    public void c(Activity activity, c_2 ad, b_2 callback, boolean reload) {
        handler.post(callback::j);
    }
}
