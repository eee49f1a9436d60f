// Stand-in for Play Billing's BillingFlowParams (obfuscated name): a the SKU details, b the SKU to replace, c the old
// purchase token, d the account id, e the VR flag, f the proration mode, g the developer id; a() gives the account id,
// b() the developer id, c() the old purchase token, d() the proration mode, e() the VR flag.
package c.a.a.a;

public class r {
    public w a;
    public String b;
    public String c;
    public String d;
    public boolean e;
    public int f;
    public String g;

    public String a() {
        return d;
    }

    public String b() {
        return g;
    }

    public String c() {
        return c;
    }

    public int d() {
        return f;
    }

    public boolean e() {
        return e;
    }
}
