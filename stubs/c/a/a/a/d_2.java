// Stand-in for Play Billing's BillingClient (obfuscated name); l is the working one.
package c.a.a.a;

public abstract class d_2 {
}
