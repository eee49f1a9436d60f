// Stand-in for the ads library's MobileAds: initialize(context, appId) starts the ads library (nothing to start
// here); getRewardedVideoAdInstance(context) gives the rewarded video ad (a
// com.google.android.gms.internal.ads.RewardedVideoAdImpl), which never has a video.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.internal.ads.RewardedVideoAdImpl;

public class MobileAds {
    /**
     * Does nothing here; the library initializes the ads SDK.
     */
    public static void initialize(Context context, String appId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAdImpl();
    }
}
