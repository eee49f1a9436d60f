/*
 * Handles the rate dialog's rate button: besides the click feedback it turns off the rate-shown
 * preference, and rateApp sets the never-show preference and opens the store page, so later back
 * presses skip the dialog.
 */
package app.billing;

import android.app.Dialog;
import android.view.View;

import com.ralvadex.Mathgames.braintraining.MainActivity;

/**
 * Rate confirm button. It clears the rate-shown preference and calls rateApp, then dismisses the
 * dialog.
 */
public class RateNowClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public RateNowClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MainActivity.playClickAnimationFor(activity, v);
        SoundManager.playSound(1, 1.0f);
        MainActivity.newAppPrefs.setRateShown(activity, false);
        // rateApp runs before dismiss, so the store page is started while the dialog is still up.
        activity.rateApp();
        dialog.dismiss();
        // rateDialogShown is reset after dismissal, as in the later and never listeners.
        activity.rateDialogShown = false;
    }
}
