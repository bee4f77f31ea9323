// Stand-in for the ad SDK's ad error.
package e.b.a.i.d;

public class b_2 {
    private final String message;

    public b_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
