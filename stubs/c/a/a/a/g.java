// Stand-in for Play Billing's timeout of a "query SKU details" call (obfuscated name): tells the listener the service
// timed out.
package c.a.a.a;

public class g implements Runnable {
    private final x listener;

    public g(x listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(t.n, null);
    }
}
