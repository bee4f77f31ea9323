// Stand-in for the ad SDK's ad error.
package e.b.a.i.d;

public class b_2 {
}
