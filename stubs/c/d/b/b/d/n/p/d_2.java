// Stand-in for Play services' api call (the ApiMethodImpl role, obfuscated name): a pending result that f() works out
// when the api client (c.d.b.b.d.n.e_2) runs it.
package c.d.b.b.d.n.p;

public abstract class d_2 extends c.d.b.b.d.n.h {
    public abstract void f();
}
