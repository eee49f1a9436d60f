// Stand-in for the ads library's AdListener: onAdFailedToLoad(errorCode) is told that an ad failed to load (3: no
// fill); onAdClosed() and onAdOpened() are the other ad events, which never come here because there is never an ad.
// Empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }
}
