// Stand-in for the ad SDK's native ad; never created, as no ad fills here.
package e.b.a.i.d;

public class d_2 {
}
