// Stand-in for Play Billing's "acknowledge purchase" service call (obfuscated name). There is no billing service
// here: it tells the listener "billing unavailable", on the main thread.
package c.a.a.a;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public class j implements Callable<Void> {
    private final b_2 listener;

    /**
     * Client and params are ignored; no token is sent.
     */
    public j(l client, a_2 params, b_2 listener) {
        this.listener = listener;
    }

    @Override
    public Void call() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.a(t.c_4);
            }
        });
        return null;
    }
}
