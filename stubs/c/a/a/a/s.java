// Stand-in for Play Billing's BillingResult (obfuscated name): a the response code (0 OK, 1 user cancelled, 3 billing
// unavailable, 7 item already owned, ...), b its debug message; s.a() gives a builder (b_2: a, b, then a() builds).
package c.a.a.a;

public class s {
    public final int a;
    public final String b;

    public s(int code, String message) {
        a = code;
        b = message;
    }

    public static b_2 a() {
        return new b_2();
    }

    public static class b_2 {
        public int a;
        public String b;

        public s a() {
            return new s(a, b);
        }
    }
}
