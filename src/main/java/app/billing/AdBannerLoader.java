package app.billing;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import app.util.Utils;
import c.d.b.b.a.d_2;
import c.d.b.b.a.e_2;
import c.d.b.b.a.f;

/**
 * Loads an adaptive banner, as wide as the screen, into a container.
 */
public class AdBannerLoader {
    public final Activity activity;

    public AdBannerLoader(Activity activity) {
        this.activity = activity;
    }

    public void loadBanner(FrameLayout container) {
        f adView = new f(activity);
        adView.setAdUnitId("");
        container.removeAllViews();
        container.addView(adView);
        d_2.a_2 builder = new d_2.a_2();
        builder.a.a("");
        DisplayMetrics displayMetrics = Utils.getDisplayMetrics(activity.getWindowManager().getDefaultDisplay());
        adView.setAdSize(e_2.a(activity, (int) (displayMetrics.widthPixels / displayMetrics.density)));
        adView.a(builder.a());
    }
}
