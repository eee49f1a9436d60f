// Stand-in for Play Core's Task (added name, in the obfuscated style of its neighbours): a task whose result is
// already there; a(listener) hands the result to a success listener on the main thread.
package c.d.b.d.a.f;

import android.os.Handler;
import android.os.Looper;

public class d<T> {
    private final T result;

    public d(T result) {
        this.result = result;
    }

    public d<T> a(final a_2<? super T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.a(result);
            }
        });
        return this;
    }
}
