// Stand-in for the ad SDK's ad callback: every event is a no-op until overridden.
package e.b.a.i;

import e.b.a.i.d.d_2;

public class b_2 {
    public void j() {
    }

    public void i(d_2 nativeAd) {
    }

    public void c(e.b.a.i.d.b_2 error) {
    }

    public void d(e.b.a.i.d.b_2 error) {
    }
}
