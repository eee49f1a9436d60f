/*
 * Runs a countdown whose ticks write the whole seconds left into the dialog's counter view and
 * attach click handlers to its close and ok buttons. Close and finish both dismiss the dialog and
 * call showGameOver. Ok shows mRewardedVideoAd when it is loaded, stops activity.dialogTimer and
 * dismisses without game over. Otherwise ok calls toastWhite and leaves the dialog and countdown
 * running.
 */
package app.puzzle.listeners;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.Mathgames.braintraining.R;
import com.ralvadex.Mathgames.braintraining.activity.Game_DragAdd_Activity;

/**
 * Countdown shown inside the dialog. Finishing, the close button and the ok button are the ways
 * this dialog ends.
 */
public class DragAddCountdownTimer extends CountDownTimer {
    public final Game_DragAdd_Activity activity;
    public final Dialog dialog;
    public final LinearLayout okButton;

    public DragAddCountdownTimer(Game_DragAdd_Activity activity,
                                 long millisInFuture,
                                 long countDownInterval,
                                 Dialog dialog,
                                 LinearLayout okButton) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.dialog = dialog;
        this.okButton = okButton;
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
        Game_DragAdd_Activity.showGameOver(activity);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ((TextView) dialog.findViewById(R.id.counter)).setText(String.valueOf(millisUntilFinished / 1000));
        ImageView close = dialog.findViewById(R.id.close);
        // Handlers are attached inside onTick, so each tick replaces them with equivalent new
        // ones.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Game_DragAdd_Activity.showGameOver(activity);
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.mRewardedVideoAd.isLoaded()) {
                    activity.mRewardedVideoAd.show();
                    // Cancelling activity.dialogTimer before dismissing keeps that timer's
                    // onFinish from calling showGameOver later. The null check covers a timer that
                    // was already cleared.
                    if (activity.dialogTimer != null) {
                        activity.dialogTimer.cancel();
                    }
                    activity.dialogTimer = null;
                    dialog.dismiss();
                } else {
                    // The dialog stays open here, so the countdown can still reach onFinish.
                    activity.toastWhite();
                }
            }
        });
    }
}
