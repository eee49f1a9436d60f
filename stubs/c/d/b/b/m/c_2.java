// Stand-in for the Tasks library's OnCompleteListener (obfuscated name): a(task) gets the task once it is done.
package c.d.b.b.m;

public interface c_2<T> {
    void a(g<T> task);
}
