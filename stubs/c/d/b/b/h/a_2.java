// Stand-in for Play Games' AnnotatedData (obfuscated name): a the data, or null when there is none.
package c.d.b.b.h;

public class a_2<T> {
    public final T a;

    public a_2(T data) {
        a = data;
    }
}
