// Stand-in for the ads mediation's rewarded-video listener (obfuscated name), the mediation host's end of an
// adapter's events: closed a, b, c, d, f, g the others, a(adapter, reward), a(adapter, errorCode), a(metadata). There
// is no mediation host here, so the events end here.
package c.d.b.b.i.a;

import android.os.Bundle;

import com.google.ads.mediation.AbstractAdViewAdapter;

public class xf {
    public void a(AbstractAdViewAdapter adapter) {
    }

    public void b(AbstractAdViewAdapter adapter) {
    }

    public void c(AbstractAdViewAdapter adapter) {
    }

    public void d(AbstractAdViewAdapter adapter) {
    }

    public void f(AbstractAdViewAdapter adapter) {
    }

    public void g(AbstractAdViewAdapter adapter) {
    }

    public void a(AbstractAdViewAdapter adapter, qf reward) {
    }

    public void a(AbstractAdViewAdapter adapter, int errorCode) {
    }

    public void a(Bundle metadata) {
    }
}
