// Stand-in for the ads mediation's adapter base (AbstractAdViewAdapter). Its static accessors are internal in the real
// build (zza, zzb), named here by use: getRewardedVideoListener and setRewardedVideoListener get and set the
// listener that the adapter's rewarded-video events go to; getRewardedVideoInterstitial gives the interstitial ad
// that plays its rewarded video, none here as there is never an ad.
package com.google.ads.mediation;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;

public abstract class AbstractAdViewAdapter {
    private MediationRewardedVideoAdListener listener;

    public static MediationRewardedVideoAdListener getRewardedVideoListener(AbstractAdViewAdapter adapter) {
        return adapter.listener;
    }

    public static void setRewardedVideoListener(AbstractAdViewAdapter adapter, MediationRewardedVideoAdListener listener) {
        adapter.listener = listener;
    }

    public static InterstitialAd getRewardedVideoInterstitial(AbstractAdViewAdapter adapter) {
        return null;
    }
}
