// Stand-in for the ads library's AdSize: getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width) gives an
// adaptive banner size a dp wide.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Keeps width only; no height, unlike the library.
        return new AdSize(width);
    }
}
