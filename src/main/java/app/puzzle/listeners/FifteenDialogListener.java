/*
 * On click, plays sound 1, dismisses the stored dialog, and then calls hideSystemUi on the
 * activity.
 */
package app.puzzle.listeners;

import android.app.Dialog;
import android.view.View;

import app.billing.SoundManager;

import com.ralvadex.Mathgames.braintraining.activity.Game_Fifteen_Activity;

public class FifteenDialogListener implements View.OnClickListener {
    public final Game_Fifteen_Activity activity;
    public final Dialog dialog;

    public FifteenDialogListener(Game_Fifteen_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SoundManager.playSound(1, 1.0f);
        dialog.dismiss();
        activity.hideSystemUi();
    }
}
