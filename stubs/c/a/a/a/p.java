// Stand-in for Play Billing's "query purchases" service call (obfuscated name). There is no billing service here:
// its answer is "billing unavailable", with no purchases.
package c.a.a.a;

import java.util.concurrent.Callable;

public class p implements Callable<u.a_2> {
    /**
     * Both arguments are ignored here.
     */
    public p(l client, String skuType) {
    }

    @Override
    public u.a_2 call() {
        return new u.a_2(t.c_4, null);
    }
}
