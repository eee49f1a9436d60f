// Stand-in for Play services' call manager (the GoogleApiManager role; its type is not named in the code):
// a(api, kind, call, source, converter) runs a task call here, in-process; the call completes the task source.
package c.d.b.b.d.n;

public class g {
    public void a(d_2<?> api, int kind, c.d.b.b.h.n call, c.d.b.b.m.h<Object> source, c.d.b.b.d.p.r.b_2 converter) {
        call.a(source);
    }
}
