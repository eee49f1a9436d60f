/*
 * Handles the rate dialog's later button: it plays the click sound and animation and dismisses the
 * dialog, so a later back press in MainActivity can show the dialog again.
 */
package app.billing;

import android.app.Dialog;
import android.view.View;

import com.ralvadex.Mathgames.braintraining.MainActivity;

/**
 * Closes the rate dialog without touching the rate-shown preference. It only resets
 * rateDialogShown after dismissal.
 */
public class RateLaterClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public RateLaterClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Sound id 1 maps to R.raw.click in MainActivity.loadSounds.
        SoundManager.playSound(1, 1.0f);
        MainActivity.playClickAnimationFor(activity, v);
        dialog.dismiss();
        activity.rateDialogShown = false;
    }
}
