/*
 * Counts down inside a dialog, writing the whole seconds left into its counter view on each tick.
 * At the end it dismisses the dialog unless the activity is finishing, and then calls showResult.
 */
package app.puzzle.listeners;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.ralvadex.Mathgames.braintraining.R;
import com.ralvadex.Mathgames.braintraining.activity.Game_TapAddActivity;

public class TapAddCountdownTimer extends CountDownTimer {
    public final Game_TapAddActivity activity;
    public final Dialog dialog;

    public TapAddCountdownTimer(Game_TapAddActivity activity,
                                long millisInFuture,
                                long countDownInterval,
                                Dialog dialog) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        // showResult below is called even when the dismiss is skipped because the activity is
        // finishing.
        if ((!activity.isFinishing())) {
            dialog.dismiss();
        }
        Game_TapAddActivity.showResult(activity);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The view is found again on each tick. Truncating division shows 1500 ms as "1".
        TextView text = dialog.findViewById(R.id.counter);
        text.setText(String.valueOf(millisUntilFinished / 1000));
    }
}
