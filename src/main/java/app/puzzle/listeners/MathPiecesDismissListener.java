/*
 * On click, dismisses activity.pauseDialog. startLevelTimer is then called only while levelTimer
 * is null, so an existing levelTimer is left in place.
 */
package app.puzzle.listeners;

import android.view.View;

import com.ralvadex.Mathgames.braintraining.activity.Game_MathPieces_Activity;

public class MathPiecesDismissListener implements View.OnClickListener {
    public final Game_MathPieces_Activity activity;

    public MathPiecesDismissListener(final Game_MathPieces_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pauseDialog.dismiss();
        if (activity.levelTimer == null) {
            activity.startLevelTimer();
        }
    }
}
