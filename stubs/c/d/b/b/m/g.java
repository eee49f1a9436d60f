// Stand-in for the Tasks library's Task (obfuscated name): a result or an error that arrives once. a(e_2) adds a
// success listener, a(c_2) a complete listener, a(Executor, d_2) a failure listener; d() tells whether it succeeded,
// b() gives the result. The working one is c0.
package c.d.b.b.m;

import java.util.concurrent.Executor;

public abstract class g<T> {
    public abstract g<T> a(e_2 listener);

    public abstract g<T> a(c_2<T> listener);

    public abstract g<T> a(Executor executor, d_2 listener);

    public abstract boolean d();

    public abstract T b();
}
