// Stand-in for the ads library's AdRequest under its real name; it is a c.d.b.b.a.d_2, its twin. Builder: a collects
// test-device ids, build() builds the request.
package com.google.android.gms.ads;

import c.d.b.b.a.d_2;

public class AdRequest extends d_2 {
    public static class Builder {
        public final d_2.b a = new d_2.b();

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
