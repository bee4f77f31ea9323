// Stand-in for the billing SDK: there is no store here, so it answers unpaid and every buy
// ends in the listener's error path; only a test's own call to setPurchased changes that.
package e.b.a.k;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import e.b.a.o.b;
import e.b.a.o.e_2;

public class c_2 {
    private static final c_2 instance = new c_2();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean purchased;
    private e_2 listener;

    public static c_2 C() {
        return instance;
    }

    public boolean H() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public void N(b initListener, int timeout) {
        handler.post(() -> initListener.a(true));
    }

    public void P(e_2 listener) {
        this.listener = listener;
    }

    public void M(Activity activity, String productId) {
        handler.post(() -> listener.b(productId, "billing unavailable"));
    }
}
