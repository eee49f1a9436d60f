// Stand-in for Play Core's OnSuccessListener (obfuscated name): a(result) gets a task's result.
package c.d.b.d.a.f;

public interface a_2<T> {
    void a(T result);
}
