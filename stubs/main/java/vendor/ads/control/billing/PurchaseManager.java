// Stand-in for the billing SDK under its vendor name; one purchase state with e.b.a.k.c_2.
package vendor.ads.control.billing;

import e.b.a.k.c_2;

public class PurchaseManager {
    private static final PurchaseManager instance = new PurchaseManager();

    public static PurchaseManager getInstance() {
        return instance;
    }

    public boolean isPurchased() {
        return c_2.C().H();
    }
}
