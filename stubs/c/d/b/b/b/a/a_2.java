// Stand-in for Google sign-in's entry point (Auth, obfuscated name): f is the sign-in api (c.d.b.b.b.a.d.e.g).
package c.d.b.b.b.a;

public class a_2 {
    public static final Object f = new c.d.b.b.b.a.d.e.g();
}
