// Stand-in for the ads library's rewarded video ad (obfuscated name), which never has a video: a(adUnitId, request)
// tells the listener set by a(listener) "no fill" (b(3)) on the main thread; a() (is loaded) stays false, so b()
// (show) has nothing to show and the games take their own "no video" path.
package c.d.b.b.i.a;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import c.d.b.b.a.v.b_2;
import c.d.b.b.a.v.c_2;

public class tf implements b_2 {
    private c_2 listener;

    public void a(c_2 listener) {
        this.listener = listener;
    }

    public void a(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) listener.b(3);
            }
        });
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
