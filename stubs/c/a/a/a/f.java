// Stand-in for Play Billing's "query SKU details" service call (obfuscated name). There is no billing service here:
// it tells the listener "billing unavailable", with no details, on the main thread.
package c.a.a.a;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.Callable;

public class f implements Callable<Void> {
    private final x listener;

    /**
     * Client, SKU type and SKUs are ignored; nothing is queried.
     */
    public f(l client, String skuType, List<String> skus, x listener) {
        this.listener = listener;
    }

    @Override
    public Void call() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.a(t.c_4, null);
            }
        });
        return null;
    }
}
