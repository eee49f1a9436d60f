/*
 * Counts down inside a dialog, writing the whole seconds left into its counter view on each tick.
 * When the count ends, it dismisses the dialog and then calls launchResultScreen.
 */
package app.puzzle.listeners;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.ralvadex.Mathgames.braintraining.R;
import com.ralvadex.Mathgames.braintraining.activity.Game_Equation_Activity;

public class EquationCountdownTimer extends CountDownTimer {
    public final Game_Equation_Activity activity;
    public final Dialog dialog;

    public EquationCountdownTimer(Game_Equation_Activity activity,
                                  long millisInFuture,
                                  long countDownInterval,
                                  Dialog dialog) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
        Game_Equation_Activity.launchResultScreen(activity);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The counter view is looked up again on each tick. Truncating division shows 2500 ms as
        // "2".
        TextView text = dialog.findViewById(R.id.counter);
        text.setText(String.valueOf(millisUntilFinished / 1000));
    }
}
