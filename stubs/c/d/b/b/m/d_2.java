// Stand-in for the Tasks library's OnFailureListener (obfuscated name): a(error) gets a task's error.
package c.d.b.b.m;

public interface d_2 {
    void a(Exception error);
}
