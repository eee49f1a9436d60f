// Stand-in for Play Billing's "buy intent to replace a SKU" service call (obfuscated name). There is no billing
// service here: its answer is a bundle saying "billing unavailable".
package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class n implements Callable<Bundle> {
    private final l client;

    /**
     * The params and SKU are ignored.
     */
    public n(l client, r params, String sku) {
        this.client = client;
    }

    @Override
    public Bundle call() {
        return client.c();
    }
}
