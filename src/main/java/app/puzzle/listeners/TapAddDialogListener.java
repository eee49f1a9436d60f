/*
 * On click, dismisses the dialog, cancels and clears activity.dialogTimer, and then calls
 * showResult.
 */
package app.puzzle.listeners;

import android.app.Dialog;
import android.view.View;

import com.ralvadex.Mathgames.braintraining.activity.Game_TapAddActivity;

public class TapAddDialogListener implements View.OnClickListener {
    public final Game_TapAddActivity activity;
    public final Dialog dialog;

    public TapAddDialogListener(Game_TapAddActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The cancel comes before showResult, so that timer's onFinish cannot run later. The null
        // check covers a timer that was already cleared.
        if (activity.dialogTimer != null) {
            activity.dialogTimer.cancel();
        }
        activity.dialogTimer = null;
        Game_TapAddActivity.showResult(activity);
    }
}
