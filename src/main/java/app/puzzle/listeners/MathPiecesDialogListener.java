package app.puzzle.listeners;

import android.app.Dialog;
import android.view.View;

import com.ralvadex.Mathgames.braintraining.activity.Game_MathPieces_Activity;

public class MathPiecesDialogListener implements View.OnClickListener {
    public final Game_MathPieces_Activity activity;
    public final Dialog dialog;

    public MathPiecesDialogListener(Game_MathPieces_Activity activity,
                                    Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // If timeUp is set, it is cleared, finishTimer is stopped and the lose dialog shown.
        // Otherwise the level timer starts only when none exists.
        if (activity.timeUp) {
            activity.timeUp = false;
            if (activity.finishTimer != null) {
                activity.finishTimer.cancel();
                activity.finishTimer = null;
            }
            activity.showLoseDialog();
        } else if (activity.levelTimer == null) {
            activity.startLevelTimer();
        }
        // hintBusy is cleared on every branch so later clicks are accepted again.
        activity.hintBusy = false;
    }
}
