// Stand-in for Play Billing's ready-made results (obfuscated name), named as the code reads them. Codes: 0 OK, -1
// service disconnected, -2 feature not supported, -3 service timeout, 3 billing unavailable, 5 developer error, 6
// error.
package c.a.a.a;

public class t {
    public static final s b = new s(-2, "Client does not support acknowledging purchases.");
    public static final s c_4 = new s(3, "Billing service unavailable on device.");
    public static final s d = new s(5, "Client is already in the process of connecting to billing service.");
    public static final s f = new s(5, "SKU type can't be empty.");
    public static final s g = new s(-2, "Client does not support extra params.");
    public static final s h = new s(5, "Invalid purchase token.");
    public static final s i = new s(6, "An internal error occurred.");
    public static final s j = new s(5, "SKU can't be null.");
    public static final s k = new s(5, "SKU type can't be null.");
    public static final s l = new s(0, null);
    public static final s m = new s(-1, "Service connection is disconnected.");
    public static final s n = new s(-3, "Timeout communicating with service.");
    public static final s o = new s(-2, "Client does not support subscriptions.");
    public static final s p = new s(-2, "Client does not support subscriptions update.");
}
