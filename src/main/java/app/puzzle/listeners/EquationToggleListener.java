/*
 * Handles a click on a dialog button that depends on activity.rewardedAd. When the ad reports
 * loaded, it is shown and the dialog is closed. Otherwise a custom toast appears and the dialog
 * and its countdown stay as they were.
 */
package app.puzzle.listeners;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import app.util.Utils;

import com.ralvadex.Mathgames.braintraining.R;
import com.ralvadex.Mathgames.braintraining.activity.Game_Equation_Activity;

public class EquationToggleListener implements View.OnClickListener {
    public final Game_Equation_Activity activity;
    public final Dialog dialog;

    public EquationToggleListener(Game_Equation_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // On success countdownTimer is cancelled and cleared before dismissing, so its onFinish
        // cannot open the result afterwards. The null check covers a timer that was already
        // cleared.
        if (activity.rewardedAd.isLoaded()) {
            activity.rewardedAd.show();
            if (activity.countdownTimer != null) {
                activity.countdownTimer.cancel();
            }
            activity.countdownTimer = null;
            dialog.dismiss();
        } else {
            // The layout is inflated with a null root, so the layout_ attributes on the
            // custom_toast root are not applied.
            LayoutInflater inflater = activity.getLayoutInflater();
            View layout = inflater.inflate(R.layout.custom_toast, null);
            // The toast is built on the application context with the inflated view. It is handed
            // to Utils.showToast with LENGTH_SHORT, CENTER gravity and zero offsets.
            Toast toast = new Toast(activity.getApplicationContext());
            toast.setView(layout);
            Utils.showToast(toast, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
        }
    }
}
