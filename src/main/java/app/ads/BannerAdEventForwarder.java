/*
 * Relays rewarded-video ad events from the SDK listener interface to the rewarded-video listener
 * stored on the adapter, passing the adapter as the source. The callbacks keep no state of their
 * own beyond the adapter. The close callback is the only one that changes shared state: after
 * telling the listener, it detaches it from the adapter.
 */
package app.ads;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Each callback forwards to the listener from getRewardedVideoListener, with the adapter as source. None
 * of them checks for null.
 */
public final class BannerAdEventForwarder implements RewardedVideoAdListener {
    /**
     * The adapter whose stored rewarded-video listener receives every event; it is final, so the
     * forwarder stays bound to one adapter.
     */
    public final AbstractAdViewAdapter adapter;

    public BannerAdEventForwarder(AbstractAdViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onRewardedVideoAdClosed() {
        AbstractAdViewAdapter.getRewardedVideoListener(adapter).onAdClosed(adapter);
        // Runs after onAdClosed so the listener hears about the close before it is detached from
        // the adapter.
        AbstractAdViewAdapter.setRewardedVideoListener(adapter, null);
    }

    @Override
    public final void F() {
        AbstractAdViewAdapter.getRewardedVideoListener(adapter).b(adapter);
    }

    @Override
    public final void G() {
        AbstractAdViewAdapter.getRewardedVideoListener(adapter).d(adapter);
    }

    @Override
    public final void L() {
        AbstractAdViewAdapter.getRewardedVideoListener(adapter).c(adapter);
    }

    @Override
    public final void onRewarded(RewardItem reward) {
        AbstractAdViewAdapter.getRewardedVideoListener(adapter).onRewarded(adapter, reward);
    }

    @Override
    public final void onRewardedVideoAdFailedToLoad(int error) {
        AbstractAdViewAdapter.getRewardedVideoListener(adapter).onAdFailedToLoad(adapter, error);
    }

    @Override
    public final void n() {
        AbstractAdViewAdapter.getRewardedVideoListener(adapter).g(adapter);
    }

    @Override
    public final void o() {
        AbstractAdViewAdapter.getRewardedVideoListener(adapter).f(adapter);
    }
}
