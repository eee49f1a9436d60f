// Stand-in for the ads library's AdRequest (obfuscated name). a_2 is its builder: a() builds the request; its a (a b)
// collects test-device ids, a(id) adds one to d.
package c.d.b.b.a;

import java.util.HashSet;
import java.util.Set;

public class d_2 {
    public static class a_2 {
        public final b a = new b();

        public d_2 a() {
            return new d_2();
        }
    }

    public static class b {
        public final Set<String> d = new HashSet<>();

        public void a(String id) {
            d.add(id);
        }
    }
}
