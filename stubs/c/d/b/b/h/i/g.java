// Stand-in for Play Games' PendingResult-to-Task helper (obfuscated name): a(pending, resultConverter,
// statusConverter) gives the task that the pending result completes.
package c.d.b.b.h.i;

import c.d.b.b.d.n.h;
import c.d.b.b.d.p.c0;
import c.d.b.b.d.p.r;

public class g {
    public static c.d.b.b.m.g a(h pending, r.a_2 resultConverter, r.b_2 statusConverter) {
        c.d.b.b.m.h<Object> source = new c.d.b.b.m.h<>();
        pending.a(new c0(pending, source, resultConverter, statusConverter));
        return source.a;
    }
}
