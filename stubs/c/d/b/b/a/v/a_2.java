// Stand-in for the ads library's AdMetadataListener (obfuscated name): a() is told that an ad's metadata changed.
package c.d.b.b.a.v;

public abstract class a_2 {
    public void a() {
    }
}
