// Stand-in for the Tasks library's OnSuccessListener (obfuscated name): a(result) gets a task's result.
package c.d.b.b.m;

public interface e_2 {
    void a(Object result);
}
