// Stand-in for Play services' DefaultClock (com.google.android.gms.common.util.DefaultClock; the obfuscated name
// stays, as the saved account's expiry check in BaseActivity calls it by it): a() the current time in milliseconds.
package c.d.b.b.d.t;

public class c_2 {
    public long a() {
        return System.currentTimeMillis();
    }
}
