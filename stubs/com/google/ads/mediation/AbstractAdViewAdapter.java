// Stand-in for the ads mediation's adapter base (AbstractAdViewAdapter), with its accessor names: zza(adapter) and
// zza(adapter, listener) get and set the rewarded-video listener that the adapter's events go to (an xf);
// zzb(adapter) gives its interstitial ad, none here as there is never an ad.
package com.google.ads.mediation;

import com.google.android.gms.ads.InterstitialAd;

public abstract class AbstractAdViewAdapter {
    private Object listener;

    public static Object zza(AbstractAdViewAdapter adapter) {
        return adapter.listener;
    }

    public static void zza(AbstractAdViewAdapter adapter, Object listener) {
        adapter.listener = listener;
    }

    public static InterstitialAd zzb(AbstractAdViewAdapter adapter) {
        return null;
    }
}
