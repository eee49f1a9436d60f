/*
 * Shows activity.rewardedAd when it reports loaded, then stops and clears dialogTimer and
 * dismisses the dialog. Otherwise it calls showToast and leaves the dialog and its timer running.
 */
package app.puzzle.listeners;

import android.app.Dialog;
import android.view.View;

import com.ralvadex.Mathgames.braintraining.activity.Game_TapAddActivity;

public class TapAddToggleListener implements View.OnClickListener {
    public final Game_TapAddActivity activity;
    public final Dialog dialog;

    public TapAddToggleListener(Game_TapAddActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (activity.rewardedAd.isLoaded()) {
            activity.rewardedAd.show();
            // Cancelled before clearing so that timer's onFinish cannot fire after the dialog
            // closes. The null check covers an already cleared timer.
            if (activity.dialogTimer != null) {
                activity.dialogTimer.cancel();
            }
            activity.dialogTimer = null;
            dialog.dismiss();
        } else {
            activity.showToast();
        }
    }
}
