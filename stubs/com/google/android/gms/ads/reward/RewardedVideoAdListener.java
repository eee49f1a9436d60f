// Stand-in for the ads library's RewardedVideoAdListener under its real name. It joins its obfuscated twin
// c.d.b.b.a.v.c_2: b(errorCode) hands on to onRewardedVideoAdFailedToLoad.
package com.google.android.gms.ads.reward;

import c.d.b.b.a.v.c_2;

public interface RewardedVideoAdListener extends c_2 {
    void onRewardedVideoAdFailedToLoad(int errorCode);

    @Override
    default void b(int errorCode) {
        onRewardedVideoAdFailedToLoad(errorCode);
    }
}
