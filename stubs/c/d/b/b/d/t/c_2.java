// Stand-in for Play services' DefaultClock (obfuscated name): a() the current time in milliseconds.
package c.d.b.b.d.t;

public class c_2 {
    public long a() {
        return System.currentTimeMillis();
    }
}
