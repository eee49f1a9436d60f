// Stand-in for the ads library's AdMetadataListener: onAdMetadataChanged() is told that an ad's metadata changed.
package com.google.android.gms.ads.reward;

public abstract class AdMetadataListener {
    public void onAdMetadataChanged() {
    }
}
