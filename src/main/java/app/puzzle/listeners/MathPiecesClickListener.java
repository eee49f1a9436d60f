/*
 * Opens a new MathPiecesSheet 600 ms after a click on the level control, ignoring clicks while one
 * is pending. Before the delay it animates levelText, plays sound 1 and calls cancelLevelTimer at
 * once. hintBusy on the activity is shared with MathPiecesCountdownTimer and
 * MathPiecesToggleListener, which also clear it.
 */
package app.puzzle.listeners;

import android.view.View;

import app.billing.MathPiecesSheet;
import app.billing.SoundManager;

import com.ralvadex.Mathgames.braintraining.activity.Game_MathPieces_Activity;

public class MathPiecesClickListener implements View.OnClickListener {
    public final Game_MathPieces_Activity activity;

    public MathPiecesClickListener(final Game_MathPieces_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final Game_MathPieces_Activity thisActivity = activity;
        // hintBusy blocks repeat clicks. It stays true for 600 ms, until the posted task replaces
        // levelSheet and clears it.
        if (!thisActivity.hintBusy) {
            thisActivity.animateViewPress(thisActivity.levelText);
            SoundManager.playSound(1, 1.0f);
            thisActivity.cancelLevelTimer();
            activity.hintBusy = true;
            activity.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A fresh sheet replaces levelSheet on each accepted click, so the field holds
                    // only the latest one.
                    activity.levelSheet = new MathPiecesSheet();
                    // The tag is read from a sheet not yet added, where Fragment.getTag() returns
                    // null.
                    activity.levelSheet.show(activity.getSupportFragmentManager(), activity.levelSheet.getTag());
                    activity.hintBusy = false;
                }
            }, 600);
        }
    }
}
