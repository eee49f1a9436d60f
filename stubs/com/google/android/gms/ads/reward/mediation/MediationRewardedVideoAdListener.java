// Stand-in for the ads mediation's MediationRewardedVideoAdListener, the mediation host's end of an adapter's
// rewarded-video events: onAdClosed(adapter), onRewarded(adapter, reward), onAdFailedToLoad(adapter, errorCode), and
// onAdMetadataChanged(metadata) (internal in the real build, named here by use); b, c, d, f and g (obfuscated names)
// are the others (loaded, opened, video started, video completed, left application), which is which the code's use
// doesn't show. There is no mediation host here, so none is ever set.
package com.google.android.gms.ads.reward.mediation;

import android.os.Bundle;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.reward.RewardItem;

public interface MediationRewardedVideoAdListener {
    void onAdClosed(AbstractAdViewAdapter adapter);

    void b(AbstractAdViewAdapter adapter);

    void c(AbstractAdViewAdapter adapter);

    void d(AbstractAdViewAdapter adapter);

    void f(AbstractAdViewAdapter adapter);

    void g(AbstractAdViewAdapter adapter);

    void onRewarded(AbstractAdViewAdapter adapter, RewardItem reward);

    void onAdFailedToLoad(AbstractAdViewAdapter adapter, int errorCode);

    void onAdMetadataChanged(Bundle metadata);
}
