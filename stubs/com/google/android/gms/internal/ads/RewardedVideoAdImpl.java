// Stand-in for the ads library's rewarded video ad implementation (internal and obfuscated in the real build, named
// here for what it is), which never has a video: loadAd(adUnitId, request) tells the listener set by
// setRewardedVideoAdListener "no fill" (onRewardedVideoAdFailedToLoad(3)) on the main thread; isLoaded() stays false,
// so show() has nothing to show and the games take their own "no video" path.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardedVideoAdImpl implements RewardedVideoAd {
    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) listener.onRewardedVideoAdFailedToLoad(3);
            }
        });
    }

    /**
     * Always false, unlike the real ad, which reports a loaded video.
     */
    public boolean isLoaded() {
        return false;
    }

    /**
     * Does nothing, where the real ad would play a loaded video.
     */
    public void show() {
    }
}
