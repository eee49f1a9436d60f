/*
 * Dismisses activity.pauseDialog first, then calls onBackPressed, so the back handling runs with
 * the pause dialog already closed.
 */
package app.puzzle.listeners;

import android.view.View;

import com.ralvadex.Mathgames.braintraining.activity.Game_MathPieces_Activity;

public class MathPiecesExitListener implements View.OnClickListener {
    public final Game_MathPieces_Activity activity;

    public MathPiecesExitListener(final Game_MathPieces_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pauseDialog.dismiss();
        activity.onBackPressed();
    }
}
