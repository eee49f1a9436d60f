// Stand-in for the ads library's AdSize (obfuscated name): a(context, width) gives a banner size a dp wide.
package c.d.b.b.a;

import android.content.Context;

public class e_2 {
    public final int a;

    protected e_2(int width) {
        a = width;
    }

    public static e_2 a(Context context, int width) {
        return new e_2(width);
    }
}
