// Stand-in for Play Billing's AcknowledgePurchaseParams (obfuscated name): a the developer payload, b the purchase
// token; a() gives the purchase token.
package c.a.a.a;

public class a_2 {
    public String a;
    public String b;

    /**
     * The argument is ignored here.
     */
    public a_2(Object unused) {
    }

    public String a() {
        return b;
    }
}
