// Stand-in for Play Billing's PurchasesUpdatedListener (obfuscated name): a(result, purchases).
package c.a.a.a;

import java.util.List;

public interface v {
    void a(s result, List<u> purchases);
}
