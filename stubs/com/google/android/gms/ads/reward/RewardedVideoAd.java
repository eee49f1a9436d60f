// Stand-in for the ads library's RewardedVideoAd: setRewardedVideoAdListener(listener), loadAd(adUnitId, request),
// isLoaded() and show(). MobileAds.getRewardedVideoAdInstance gives the working one,
// com.google.android.gms.internal.ads.RewardedVideoAdImpl.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {
    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest request);

    boolean isLoaded();

    void show();
}
