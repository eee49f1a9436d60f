// Stand-in for the ads library's AdView (banner): an empty view that takes no room and never has an ad.
// loadAd(request) finds no ad to load, and no listener is set to tell. The static a() (obfuscated name; the screens
// call it as they are left, and its use shows no more) has nothing to do here.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public static void a() {
    }

    public void setAdUnitId(String id) {
    }

    public void setAdSize(AdSize size) {
    }

    /**
     * Does nothing; the library requests a banner ad here.
     */
    public void loadAd(AdRequest request) {
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(0, 0);
    }
}
