// Stand-in for the ads library's RewardItem: getAmount() the amount rewarded. There is never an ad here, so no reward
// is ever given.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    int getAmount();
}
