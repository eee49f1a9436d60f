/*
 * When the dialog is cancelled, dismisses the stored dialog and calls showGameOver. Cancelling
 * therefore ends the dialog the same way DragAddCountdownTimer's onFinish and close button do.
 */
package app.puzzle.listeners;

import android.app.Dialog;
import android.content.DialogInterface;

import com.ralvadex.Mathgames.braintraining.activity.Game_DragAdd_Activity;

public class DragAddCancelListener implements DialogInterface.OnCancelListener {
    public final Game_DragAdd_Activity activity;
    public final Dialog dialog;

    public DragAddCancelListener(Game_DragAdd_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.dismiss();
        Game_DragAdd_Activity.showGameOver(activity);
    }
}
