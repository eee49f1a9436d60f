/*
 * On click, dismisses the dialog and opens the result screen, the same two steps, in the same
 * order, that EquationCountdownTimer's onFinish takes.
 */
package app.puzzle.listeners;

import android.app.Dialog;
import android.view.View;

import com.ralvadex.Mathgames.braintraining.activity.Game_Equation_Activity;

public class EquationDismissListener implements View.OnClickListener {
    public final Game_Equation_Activity activity;
    public final Dialog dialog;

    public EquationDismissListener(Game_Equation_Activity activity,
                                   Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Game_Equation_Activity.launchResultScreen(activity);
    }
}
