// Stand-in for Play Billing's client (BillingClientImpl, obfuscated name), with the fields BillingManager drives: a the
// connection state (0 disconnected, 1 connecting, 2 connected, 3 closed), b the library version, d the broadcast
// manager, e the application context, i the service connection, j, k, l, n feature flags (none supported here), p
// "pending purchases enabled", f_2 and g the child-directed and under-age flags, r the receiver of the billing
// screen's result. a() tells whether it is connected; a(result) reports a result to the purchases listener, with no
// purchases; a(callable, timeout, onTimeout) runs the callable on a worker thread and gives its Future (null when it
// cannot be scheduled), and runs onTimeout on the main thread if the work is not done in time; b() is the result to
// report when scheduling failed. This machine has no billing service: its calls (f, j, m, n, o, p) all answer
// "billing unavailable" and no path reports a purchase.
package c.a.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;

public class l extends d_2 {
    public int a;
    public final String b = "stand-in";
    public final c.a.a.a.c_2 d;
    public final Context e;
    public c_2 i;
    public boolean j;
    public boolean k;
    public boolean l;
    public boolean n;
    public final boolean p;
    public final int f_2;
    public final int g;
    public final ResultReceiver r;
    private ExecutorService worker;

    public l(Context context, int childDirected, int underAgeOfConsent, boolean enablePendingPurchases, v listener) {
        e = context.getApplicationContext();
        f_2 = childDirected;
        g = underAgeOfConsent;
        p = enablePendingPurchases;
        d = new c.a.a.a.c_2(e, listener);
        r = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                a(new s(code, c.a.a.b.a_2.a(data, "BillingClient")));
            }
        };
    }

    public boolean a() {
        return a == 2;
    }

    public s a(s result) {
        d.a().a(result, null);
        return result;
    }

    public synchronized Future<?> a(Callable<?> callable, long timeoutMs, final Runnable onTimeout) {
        if (worker == null) {
            worker = Executors.newCachedThreadPool(new ThreadFactory() {
                public Thread newThread(Runnable work) {
                    Thread thread = new Thread(work, "billing");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        final Future<?> future;
        try {
            future = worker.submit(callable);
        } catch (RejectedExecutionException e) {
            return null;
        }
        if (onTimeout != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    if (!future.isDone()) {
                        future.cancel(true);
                        onTimeout.run();
                    }
                }
            }, timeoutMs);
        }
        return future;
    }

    public s b() {
        return a == 0 || a == 3 ? t.m : t.i;
    }

    /** The answer to every buy-intent request here: billing unavailable. */
    Bundle c() {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", t.c_4.a);
        answer.putString("DEBUG_MESSAGE", t.c_4.b);
        return answer;
    }

    /** The connection to a billing service; there is none here that this stand-in could speak to. */
    public class c_2 implements ServiceConnection {
        private final q listener;

        public c_2(q listener, Object unused) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The library's connection asks the service which billing version it supports and can
            // end up connected. Here it always goes back to disconnected (0) and reports billing
            // unavailable.
            a = 0;
            listener.a(t.c_4);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Unlike the library, a lost service only resets the state here; no listener hears of
            // it.
            a = 0;
        }
    }
}
