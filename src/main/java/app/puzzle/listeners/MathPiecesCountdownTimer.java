/*
 * Counts down on a label and, at the end, resolves what follows the dialog. Each tick writes the
 * whole seconds left to the label. onFinish dismisses the dialog, then shows the lose dialog or
 * starts the level timer, and clears hintBusy.
 */
package app.puzzle.listeners;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.ralvadex.Mathgames.braintraining.activity.Game_MathPieces_Activity;

public class MathPiecesCountdownTimer extends CountDownTimer {
    public final Game_MathPieces_Activity activity;
    public final TextView label;
    public final Dialog dialog;

    public MathPiecesCountdownTimer(final Game_MathPieces_Activity activity,
                                    long millisInFuture,
                                    long countDownInterval,
                                    TextView label,
                                    Dialog dialog) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.label = label;
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        // The dismiss is skipped while the activity is finishing. The branching below runs in both
        // cases.
        if ((!this.activity.isFinishing())) {
            dialog.dismiss();
        }
        // Same branching as MathPiecesDialogListener: timeUp leads to the lose dialog,
        // otherwise the level timer starts only if levelTimer is null.
        if (activity.timeUp) {
            activity.timeUp = false;
            activity.showLoseDialog();
        } else if (activity.levelTimer == null) {
            this.activity.startLevelTimer();
        }
        // Cleared on each path, so MathPiecesClickListener accepts clicks again.
        activity.hintBusy = false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Truncating division: 9999 ms shows "9".
        label.setText(String.valueOf(millisUntilFinished / 1000));
    }
}
