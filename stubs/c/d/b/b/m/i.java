// Stand-in for the Tasks library's TaskExecutors (obfuscated name): a runs work on the main thread.
package c.d.b.b.m;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class i {
    public static final Executor a = new Executor() {
        public void execute(Runnable work) {
            new Handler(Looper.getMainLooper()).post(work);
        }
    };
}
