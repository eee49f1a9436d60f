/*
 * Plays the Droop game by feeding synthetic touch events straight to its gameGrid and replaying
 * the activity's own hintSteps. Each step picks one of four operator buttons and drags from one
 * cell to another. Progress is read back from the numdrop best in the pref_name/pref_key store,
 * and the board score from LeaderboardsImpl.keptScores. Tests seed that best before opening the
 * game, and idle the main looper so that delayed work and dialogs appear before asserting.
 */
package com.ralvadex.Mathgames.braintraining.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.Mathgames.braintraining.FromMenu;
import com.ralvadex.Mathgames.braintraining.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.billing.AppPrefs;
import app.billing.GridState;

@RunWith(RobolectricTestRunner.class)
public class DroopGameTest {

    private static void touch(View grid, int action, View cell) {
        // getLeft and getTop are relative to the grid, so the cell's centre is in the grid's own
        // coordinates, which is why the event goes to the grid and not to the activity.
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Picks the step's operator and drags from its first cell to its second. */
    private static void play(DroopGameActivity droop, GridState step) {
        // GridState.operation runs from 1 to 4 for add, sub, mul and div, so it is shifted by one
        // to index this array.
        int[] operators = {R.id.tv_add, R.id.tv_sub, R.id.tv_mul, R.id.tv_div};
        droop.findViewById(operators[step.operation - 1]).performClick();
        View first = droop.gameGrid.getChildAt(step.positions.get(0));
        View second = droop.gameGrid.getChildAt(step.positions.get(1));
        // A down and a move on the first cell start the drag there; a move onto the second cell
        // and an up on it end the drag, combining the two.
        touch(droop.gameGrid, MotionEvent.ACTION_DOWN, first);
        touch(droop.gameGrid, MotionEvent.ACTION_MOVE, first);
        touch(droop.gameGrid, MotionEvent.ACTION_MOVE, second);
        touch(droop.gameGrid, MotionEvent.ACTION_UP, second);
    }

    @Test
    public void hintStepsPlayedAsDragsWinLevelOneAndOpenLevelTwo() {
        DroopGameActivity droop = FromMenu.open(DroopGameActivity.class, R.id.btn_droop);
        ShadowActivity shadow = shadowOf(droop);
        // Signing in with RESULT_OK lets the win reach the board score that is checked below.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("email", "player@example.org"));
        droop.findViewById(R.id.tu_cross).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // hintSteps hold the whole solution of level 1, so playing all of them wins it.
        for (GridState step : droop.hintSteps) {
            play(droop, step);
        }
        // 600 ms of main-looper time lets the win's delayed work store the best and show the
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // After level 1 is won, the stored best is 2 while the board gets 1.
        assertEquals(2, new AppPrefs("pref_name", "pref_key").getNumdropBestScore(droop));
        assertEquals(1L, (long) com.google.android.gms.games.internal.api.LeaderboardsImpl.keptScores(droop).get(droop.getString(R.string.leaderboard_drop)));
        // OK on the win dialog moves the game to level 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("Level 2", droop.levelText.getText().toString());
    }

    @Test
    public void aDragMayStartOnTheCellPickedLastAndUndoTakesBackOneMove() {
        new AppPrefs("pref_name", "pref_key").setNumdropBestScore(RuntimeEnvironment.getApplication(), 30);
        DroopGameActivity droop = FromMenu.open(DroopGameActivity.class, R.id.btn_droop);
        droop.findViewById(R.id.tu_cross).performClick();
        // Each step's board is the board before that step, so move2.board is the board after
        // move1.
        GridState move1 = droop.hintSteps.get(0), move2 = droop.hintSteps.get(1);
        View first = droop.gameGrid.getChildAt(move1.positions.get(0));
        touch(droop.gameGrid, MotionEvent.ACTION_DOWN, first);
        touch(droop.gameGrid, MotionEvent.ACTION_MOVE, first);
        touch(droop.gameGrid, MotionEvent.ACTION_UP, first); // one cell combines nothing
        play(droop, move1);
        play(droop, move2);
        // One undo reverts only move2, so every cell must match move2.board, with 0 shown as an
        // empty cell.
        droop.findViewById(R.id.btn_undo_step).performClick();
        for (int i = 0; i < droop.cells.size(); i++) {
            int value = move2.board.get(i);
            assertEquals(value == 0 ? "" : String.valueOf(value), droop.cells.get(i).getText().toString());
        }
    }

    @Test
    public void thePickerOpensAReachedLevelAndRefusesALockedOne() {
        new AppPrefs("pref_name", "pref_key").setNumdropBestScore(RuntimeEnvironment.getApplication(), 3);
        DroopGameActivity droop = FromMenu.open(DroopGameActivity.class, R.id.btn_droop);
        // Tapping the level text opens the level sheet; idle lets its dialog and list be laid out.
        droop.levelText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView levels = droop.levelSheet.getDialog().findViewById(R.id.lvl_rv);
        // Adapter position 5 is the sixth level, which a best of 3 leaves locked, so it is refused
        // with a toast; position 1 is level 2, which opens.
        levels.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.level).performClick();
        assertEquals("Complete the level before 5", ShadowToast.getTextOfLatestToast());
        levels.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.level).performClick();
        assertEquals("Level 2", droop.levelText.getText().toString());
    }

    @Test
    public void afterTheLastLevelIsWonTheLastLevelIsPlayedAgain() {
        new AppPrefs("pref_name", "pref_key").setNumdropBestScore(RuntimeEnvironment.getApplication(), 101);
        DroopGameActivity droop = FromMenu.open(DroopGameActivity.class, R.id.btn_droop);
        // A best of 101 lies past the last level, so the game opens on level 100 again, with a
        // 25-cell grid.
        assertEquals("Level 100", droop.levelText.getText().toString());
        assertEquals(25, droop.gameGrid.getChildCount());
    }
}
