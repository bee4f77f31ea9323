// Stand-in for the billing SDK's purchase listener.
package e.b.a.o;

public interface e_2 {
    void c(String productId);

    void a();

    void b(String productId, String error);
}
