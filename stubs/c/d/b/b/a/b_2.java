// Stand-in for the ads library's AdListener (obfuscated name): a(errorCode) is told that an ad failed to load (3: no
// fill); a() and d() are the other ad events, which never come here because there is never an ad. Empty by default.
package c.d.b.b.a;

public abstract class b_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void d() {
    }
}
