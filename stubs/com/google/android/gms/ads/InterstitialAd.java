// Stand-in for the ads library's InterstitialAd, which never has an ad: loadAd(request) tells the listener set by
// setAdListener "no fill" (a(3)) on the main thread; isLoaded() stays false, so show() has nothing to show. a holds the
// ad's metadata: a() gives it (empty, as there is no ad).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import c.d.b.b.a.b_2;
import c.d.b.b.a.d_2;

public class InterstitialAd {
    public final a_2 a = new a_2();
    private b_2 listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    public void loadAd(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) listener.a(3);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public static class a_2 {
        public Bundle a() {
            return new Bundle();
        }
    }
}
