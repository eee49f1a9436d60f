// Stand-in for Play services' OptionalPendingResultImpl (obfuscated name): the pending result of the call it wraps.
package c.d.b.b.d.n.p;

import c.d.b.b.d.p.c0;

public class n<R> extends c.d.b.b.d.n.h {
    private final d_2 call;

    public n(d_2 call) {
        this.call = call;
    }

    @Override
    public void a(c0 listener) {
        call.a(listener);
    }
}
