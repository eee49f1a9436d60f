// Stand-in for Play Billing's "buy intent" service call (obfuscated name). There is no billing
// service here: its answer is a bundle saying "billing unavailable".
package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class o implements Callable<Bundle> {
    private final l client;

    /**
     * The SKU and its type are ignored.
     */
    public o(l client, String sku, String skuType) {
        this.client = client;
    }

    @Override
    public Bundle call() {
        return client.c();
    }
}
