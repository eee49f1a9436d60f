// Stand-in for Play Billing's timeout of an "acknowledge purchase" call (obfuscated name): tells the listener the
// service timed out.
package c.a.a.a;

public class k implements Runnable {
    private final b_2 listener;

    public k(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(t.n);
    }
}
