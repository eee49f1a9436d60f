package app.ads;

import c.d.b.b.i.a.qf;
import c.d.b.b.i.a.xf;

import com.google.ads.mediation.AbstractAdViewAdapter;

/**
 * Each callback forwards to the listener from zza, with the adapter as source. None of them checks
 * for null.
 */
public final class BannerAdEventForwarder implements c.d.b.b.a.v.c_2 {
    public final AbstractAdViewAdapter adapter;

    public BannerAdEventForwarder(AbstractAdViewAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * This forwards first and then sets the stored listener to null. Reversing the order would
     * leave nothing to forward to.
     */
    @Override
    public final void C() {
        ((xf) AbstractAdViewAdapter.zza(adapter)).a(adapter);
        AbstractAdViewAdapter.zza(adapter, null);
    }

    @Override
    public final void F() {
        ((xf) AbstractAdViewAdapter.zza(adapter)).b(adapter);
    }

    @Override
    public final void G() {
        ((xf) AbstractAdViewAdapter.zza(adapter)).d(adapter);
    }

    @Override
    public final void L() {
        ((xf) AbstractAdViewAdapter.zza(adapter)).c(adapter);
    }

    @Override
    public final void a(qf banner) {
        ((xf) AbstractAdViewAdapter.zza(adapter)).a(adapter, banner);
    }

    /**
     * The error code is passed on unchanged.
     */
    @Override
    public final void b(int error) {
        ((xf) AbstractAdViewAdapter.zza(adapter)).a(adapter, error);
    }

    @Override
    public final void n() {
        ((xf) AbstractAdViewAdapter.zza(adapter)).g(adapter);
    }

    @Override
    public final void o() {
        ((xf) AbstractAdViewAdapter.zza(adapter)).f(adapter);
    }
}
