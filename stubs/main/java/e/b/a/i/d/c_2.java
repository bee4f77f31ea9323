// Stand-in for the ad SDK's interstitial ad; b() = ready to show, never true here.
package e.b.a.i.d;

public class c_2 {
    public boolean b() {
        return false;
    }
}
