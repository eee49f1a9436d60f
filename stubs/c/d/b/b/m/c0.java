// Stand-in for the Tasks library's task implementation (obfuscated name): the Task that h completes. Listeners added
// before or after the result or the error is set run when it is, on the main thread (or on the executor given).
// a(Activity, c_2) adds a complete listener; it is not tied to the activity's life here.
package c.d.b.b.m;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class c0<T> extends g<T> {
    private boolean done;
    private T result;
    private Exception error;
    private final List<Runnable> waiting = new ArrayList<>();

    @Override
    public g<T> a(final e_2 listener) {
        return on(i.a, new Runnable() {
            public void run() {
                if (error == null) listener.a(result);
            }
        });
    }

    @Override
    public g<T> a(final c_2<T> listener) {
        return on(i.a, new Runnable() {
            public void run() {
                listener.a(c0.this);
            }
        });
    }

    public g<T> a(Activity activity, c_2<T> listener) {
        return a(listener);
    }

    @Override
    public g<T> a(Executor executor, final d_2 listener) {
        return on(executor, new Runnable() {
            public void run() {
                if (error != null) listener.a(error);
            }
        });
    }

    @Override
    public synchronized boolean d() {
        return done && error == null;
    }

    @Override
    public synchronized T b() {
        if (!done) throw new IllegalStateException("Task is not yet complete");
        if (error != null) throw new RuntimeException(error);
        return result;
    }

    /** Sets the result or the error, once, and hands it to the listeners. */
    void c(T value, Exception e) {
        List<Runnable> ready;
        synchronized (this) {
            if (done) throw new IllegalStateException("Task is already complete");
            done = true;
            result = value;
            error = e;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : ready) r.run();
    }

    private g<T> on(final Executor executor, final Runnable call) {
        Runnable post = new Runnable() {
            public void run() {
                executor.execute(call);
            }
        };
        synchronized (this) {
            if (!done) {
                waiting.add(post);
                return this;
            }
        }
        post.run();
        return this;
    }
}
