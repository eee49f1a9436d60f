// Stand-in for Play services' PendingResult-to-Task bridge (a status listener, obfuscated name): once the pending
// result is in, a success completes the task source with the converted result, a failure with the error its status
// converts to.
package c.d.b.b.d.p;

public class c0 {
    private final c.d.b.b.m.h source;
    private final r.a_2 results;
    private final r.b_2 errors;

    public c0(c.d.b.b.d.n.h pending, c.d.b.b.m.h source, r.a_2 resultConverter, r.b_2 statusConverter) {
        this.source = source;
        results = resultConverter;
        errors = statusConverter;
    }

    @SuppressWarnings("unchecked")
    public void a(c.d.b.b.d.n.h done) {
        if (done.d.G()) source.b(results.a(done.c));
        else source.a(errors.a(done.d));
    }
}
