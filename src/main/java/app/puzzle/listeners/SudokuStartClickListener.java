/*
 * Resumes timing: any earlier gameTimer is cancelled and cleared, sound 1 plays, the pause button
 * is enabled and shown, and the pause overlay is hidden. elapsedSeconds is set from the shown
 * seconds before startTimer runs.
 */
package app.puzzle.listeners;

import android.view.View;

import app.billing.SoundManager;

import com.ralvadex.Mathgames.braintraining.activity.Game_Sudoku_Activity;

public class SudokuStartClickListener implements View.OnClickListener {
    public final Game_Sudoku_Activity activity;

    public SudokuStartClickListener(Game_Sudoku_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Done before startTimer, so a timer left from before is stopped rather than kept
        // alongside the new one.
        if (activity.gameTimer != null) {
            activity.gameTimer.cancel();
            activity.gameTimer = null;
        }

        SoundManager.playSound(1, 1.0f);
        activity.pauseButton.setEnabled(true);
        activity.pauseButton.setVisibility(View.VISIBLE);
        // Parses the displayed number and adds one, so "42" gives 43. Text that is not an integer
        // makes parseInt throw NumberFormatException.
        activity.elapsedSeconds = Integer.parseInt(activity.timerSeconds.getText().toString()) + 1;
        activity.pauseOverlay.setVisibility(View.GONE);
        activity.startTimer();
    }
}
