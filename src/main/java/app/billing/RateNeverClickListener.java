/*
 * Handles the rate dialog's never button: after the click feedback it turns off the rate-shown
 * preference that MainActivity.onBackPressed requires, dismisses the dialog and clears the open
 * flag, so later back presses leave the menu.
 */
package app.billing;

import android.app.Dialog;
import android.view.View;

import com.ralvadex.Mathgames.braintraining.MainActivity;

public class RateNeverClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public RateNeverClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Plays the click animation through both the static helper and the instance method. It clears
     * the rate-shown preference without calling rateApp.
     */
    @Override
    public void onClick(View v) {
        MainActivity.playClickAnimationFor(activity, v);
        SoundManager.playSound(1, 1f);
        activity.playClickAnimation(v);
        MainActivity.newAppPrefs.setRateShown(activity, false);
        dialog.dismiss();
        activity.rateDialogShown = false;
    }
}
