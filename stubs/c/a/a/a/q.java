// Stand-in for Play Billing's BillingClientStateListener (obfuscated name): a(result) is told how the setup ended.
package c.a.a.a;

public interface q {
    void a(s result);
}
