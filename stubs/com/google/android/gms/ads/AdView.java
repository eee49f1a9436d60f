// Stand-in for the ads library's AdView under its real name; it is a c.d.b.b.a.f, its twin: an empty view that never
// has an ad. loadAd(request) finds no ad to load.
package com.google.android.gms.ads;

import android.content.Context;

import c.d.b.b.a.f;

public class AdView extends f {
    public AdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }
}
