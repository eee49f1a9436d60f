// Stand-in for Play Billing's "buy intent with extra params" service call (obfuscated name). There is no billing
// service here: its answer is a bundle saying "billing unavailable".
package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class m implements Callable<Bundle> {
    private final l client;

    /**
     * Every argument but the client is ignored here.
     */
    public m(l client, int apiVersion, String sku, String skuType, Bundle extras) {
        this.client = client;
    }

    @Override
    public Bundle call() {
        return client.c();
    }
}
