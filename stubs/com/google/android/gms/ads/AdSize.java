// Stand-in for the ads library's AdSize under its real name; it is a c.d.b.b.a.e_2, its twin. a(context, width) gives
// a banner size a dp wide.
package com.google.android.gms.ads;

import android.content.Context;

import c.d.b.b.a.e_2;

public class AdSize extends e_2 {
    private AdSize(int width) {
        super(width);
    }

    public static AdSize a(Context context, int width) {
        return new AdSize(width);
    }
}
