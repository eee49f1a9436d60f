package app.ads;

import android.os.Bundle;

import c.d.b.b.i.a.xf;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class BannerAdLoadedForwarder extends c.d.b.b.a.v.a_2 {
    public final AbstractAdViewAdapter adapter;

    public BannerAdLoadedForwarder(AbstractAdViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void a() {
        // Both lookups must be non-null before forwarding. Otherwise the event is dropped without
        // any call.
        if (AbstractAdViewAdapter.zzb(adapter) != null && AbstractAdViewAdapter.zza(adapter) != null) {
            Bundle bundle = AbstractAdViewAdapter.zzb(adapter).a.a();
            ((xf) AbstractAdViewAdapter.zza(adapter)).a(bundle);
        }
    }
}
