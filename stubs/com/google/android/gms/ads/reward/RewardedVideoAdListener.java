// Stand-in for the ads library's RewardedVideoAdListener: onRewardedVideoAdClosed() the video closed, onRewarded(reward)
// the user earned a reward, onRewardedVideoAdFailedToLoad(errorCode) the video failed to load (3: no fill); F, G, L, n
// and o (obfuscated names) are the other video events (loaded, opened, started, completed, left application), which
// is which the code's use doesn't show.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdClosed();

    void F();

    void G();

    void L();

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void n();

    void o();
}
