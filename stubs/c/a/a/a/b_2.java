// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (obfuscated name): a(result).
package c.a.a.a;

public interface b_2 {
    void a(s result);
}
