// Stand-in for the Tasks library's TaskCompletionSource (obfuscated name): a is its task; b(result) (setResult) and
// a(error) (setException) complete it.
package c.d.b.b.m;

public class h<T> {
    public final c0<T> a = new c0<>();

    public void b(T result) {
        a.c(result, null);
    }

    public void a(Exception error) {
        a.c(null, error);
    }
}
