// Stand-in for the billing SDK's init listener.
package e.b.a.o;

public interface b {
    void a(boolean isSuccess);
}
