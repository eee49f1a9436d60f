/*
 * On dialog cancel, calls activity.onBackPressed(), so cancelling runs the activity's own back
 * handling rather than logic of its own.
 */
package app.puzzle.listeners;

import android.content.DialogInterface;

import com.ralvadex.Mathgames.braintraining.activity.Game_MathPieces_Activity;

public class MathPiecesCancelListener implements DialogInterface.OnCancelListener {
    public final Game_MathPieces_Activity activity;

    public MathPiecesCancelListener(Game_MathPieces_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.onBackPressed();
    }
}
