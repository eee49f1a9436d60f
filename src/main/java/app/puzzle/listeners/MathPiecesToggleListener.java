/*
 * Shows activity.adController when it reports loaded. It then cancels finishTimer, calls
 * pauseGame, clears finishTimer, dismisses the dialog and clears hintBusy. Otherwise it shows the
 * invalid toast and leaves the dialog and timer untouched.
 */
package app.puzzle.listeners;

import android.app.Dialog;
import android.view.View;

import com.ralvadex.Mathgames.braintraining.activity.Game_MathPieces_Activity;

public class MathPiecesToggleListener implements View.OnClickListener {
    public final Game_MathPieces_Activity activity;
    public final Dialog dialog;

    public MathPiecesToggleListener(final Game_MathPieces_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (activity.adController.isLoaded()) {
            activity.adController.show();
            // The null check covers a finishTimer already cleared. pauseGame runs after the cancel
            // and before the field is cleared.
            if (activity.finishTimer != null) {
                activity.finishTimer.cancel();
            }
            activity.pauseGame();
            activity.finishTimer = null;
            dialog.dismiss();
            activity.hintBusy = false;
        } else {
            Game_MathPieces_Activity.showInvalidToast(this.activity);
        }
    }
}
