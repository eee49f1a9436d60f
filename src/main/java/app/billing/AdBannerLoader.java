/*
 * Builds an AdView, makes it the only child of the given container, sizes it as an anchored
 * adaptive banner for the current orientation at the screen's width in density-independent pixels,
 * and then requests an ad.
 */
package app.billing;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import app.util.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Loads an adaptive banner, as wide as the screen, into a container.
 */
public class AdBannerLoader {
    public final Activity activity;

    public AdBannerLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * The width in dp is pixels divided by density, truncated: 1080 px at density 2.625 gives 411.
     * The container's earlier views are removed first, so calling this again replaces the banner.
     */
    public void loadBanner(FrameLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId("");
        container.removeAllViews();
        container.addView(adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.params.addTestDevice("");
        DisplayMetrics displayMetrics = Utils.getDisplayMetrics(activity.getWindowManager().getDefaultDisplay());
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (displayMetrics.widthPixels / displayMetrics.density)));
        adView.loadAd(builder.build());
    }
}
