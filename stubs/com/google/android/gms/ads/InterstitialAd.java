// Stand-in for the ads library's InterstitialAd, which never has an ad: loadAd(request) tells the listener set by
// setAdListener "no fill" (onAdFailedToLoad(3)) on the main thread; isLoaded() stays false, so show() has nothing to
// show. impl, the ad's internal implementation (obfuscated in the real build, named here by use), holds its metadata:
// getAdMetadata() gives it (empty, as there is no ad).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public final Impl impl = new Impl();
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Never fetches an ad, unlike the library: the listener always gets error 3, posted to the
     * main thread.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) listener.onAdFailedToLoad(3);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public static class Impl {
        public Bundle getAdMetadata() {
            return new Bundle();
        }
    }
}
