// Stand-in for the ad SDK's app-open ad callback: k() = go on to the next screen.
package e.b.a.o;

public class a {
    public void k() {
    }
}
