/*
 * Passes ad metadata changes on to the adapter's rewarded-video listener. On each change it reads
 * a fresh metadata Bundle from the adapter's rewarded-video object and hands it over. If either
 * the object or the listener is missing, the event is dropped.
 */
package app.ads;

import android.os.Bundle;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.reward.AdMetadataListener;

public final class BannerAdLoadedForwarder extends AdMetadataListener {
    public final AbstractAdViewAdapter adapter;

    public BannerAdLoadedForwarder(AbstractAdViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdMetadataChanged() {
        if (AbstractAdViewAdapter.getRewardedVideoInterstitial(adapter) != null
                && AbstractAdViewAdapter.getRewardedVideoListener(adapter) != null) {
            Bundle bundle = AbstractAdViewAdapter.getRewardedVideoInterstitial(adapter).impl.getAdMetadata();
            AbstractAdViewAdapter.getRewardedVideoListener(adapter).onAdMetadataChanged(bundle);
        }
    }
}
