package app.billing;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;

import com.ralvadex.Mathgames.braintraining.MainActivity;

public class MainAdCallback extends AdListener {

    public final MainActivity activity;

    public MainAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        MainActivity.loadAdFor(activity);
    }

    @Override
    public void onAdOpened() {
        // The pending intent starts before the overlay is hidden. adPending is cleared only on
        // this path.
        activity.startActivity(activity.pendingIntent);
        activity.overlayLayout.setVisibility(View.GONE);
        activity.adPending = false;
    }

    /**
     * On error the overlay hides, but the pending intent does not start and adPending stays set.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.overlayLayout.setVisibility(View.GONE);
    }

    /**
     * The screens' interstitial hooks: a screen calls onScreenCreated as it is set up, onScreenResumed as it
     * resumes, and showInterstitial where a game or level ends. As there is never an ad, they do nothing.
     */
    public static void onScreenCreated(Activity activity) {
    }

    public static void onScreenResumed(Activity activity) {
    }

    public static void showInterstitial() {
    }
}
