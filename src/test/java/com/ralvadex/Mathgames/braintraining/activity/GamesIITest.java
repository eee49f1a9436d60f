/*
 * Each test reads its board from the views, works out a move the game must accept, and makes it by
 * clicks or touch events. Equation uses a backtracking search, Match uses the one shown sum, Drag
 * & Add uses a straight run of cells, and Tap & Add uses a subset sum. Time is then moved on until
 * the game's clock runs out. closeOpensResult checks the time's-up dialog, starts the result
 * screen from its close and returns the score passed to it. Main-looper time moves through idle,
 * while Equation's java.util.Timer needs real sleeps.
 */
package com.ralvadex.Mathgames.braintraining.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.Mathgames.braintraining.FromMenu;
import com.ralvadex.Mathgames.braintraining.GameResultActivity;
import com.ralvadex.Mathgames.braintraining.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Equation, Match, Drag & Add and Tap & Add, each opened from the main menu and played to the result screen. */
@RunWith(RobolectricTestRunner.class)
public class GamesIITest {

    @Test
    public void equationInNightModeScoresASolvedBoardAndEndsOnTheResultScreen() throws Exception {
        // Night mode is switched on in settings first, so Equation runs with it.
        FromMenu.open(SettingActivity.class, R.id.btn_settings).findViewById(R.id.sw_night).performClick();
        Game_Equation_Activity game = FromMenu.open(Game_Equation_Activity.class, R.id.btn_equation);
        Thread.sleep(2100); // the board's clock is a java.util.Timer: let two seconds go by
        // idle(0) runs what the timer thread posted to the main looper.
        idle(0);
        int[] slots = {R.id.n11, R.id.n12, R.id.n21, R.id.n22, R.id.n31, R.id.n32, R.id.n41, R.id.n42, R.id.n51, R.id.n52};
        int[] tiles = {R.id.ans1, R.id.ans2, R.id.ans3, R.id.ans4, R.id.ans5, R.id.ans6, R.id.ans7, R.id.ans8, R.id.ans9, R.id.ans10};
        int[] results = {R.id.res1, R.id.res2, R.id.res3, R.id.res4, R.id.res5};
        int[] res = new int[5];
        int[] values = new int[10];
        int[] pick = new int[10];
        for (int i = 0; i < 10; i++) {
            values[i] = number(game, tiles[i]);
            // Row r's result sits at index i / 2, so it is written twice per row, with the same
            // value.
            res[i / 2] = number(game, results[i / 2]);
        }
        // solve fills pick so that pick[2r] and pick[2r+1] are the tiles for row r's two slots.
        assertTrue(solve(0, res, values, new boolean[10], pick));
        for (int i = 0; i < 10; i++) {
            // Clicking a tile and then a slot places that tile in the slot.
            game.findViewById(tiles[pick[i]]).performClick();
            game.findViewById(slots[i]).performClick();
        }
        String score = text(game, R.id.tv_score);
        assertNotEquals("0", score);
        // A second later, a solved board gives way to a new one, whose slots all read 0.
        idle(1000);
        for (int slot : slots) {
            assertEquals("0", text(game, slot)); // a new board
        }
        // Setting remainingSeconds to 0 and sleeping past the timer's next tick ends the game.
        game.remainingSeconds = 0; // the clock's last second
        Thread.sleep(1100);
        idle(0);
        assertEquals(score, closeOpensResult(game, "EQPUZZLE_GAME_ACTIVITY"));
    }

    // Rows as the game checks them: +, -, *, / and *.
    private static boolean solve(int row, int[] res, int[] values, boolean[] used, int[] pick) {
        // All five rows filled means a full assignment was found.
        if (row == 5) {
            return true;
        }
        for (int a = 0; a < 10; a++) {
            for (int b = 0; b < 10; b++) {
                int x = values[a], y = values[b];
                // Row 0 adds, row 1 subtracts, row 3 divides, and rows 2 and 4 multiply. Division
                // is checked as x == res * y, so 6 / 2 = 3 passes as 6 == 3 * 2, while 7 / 2 never
                // rounds down to 3.
                boolean right = row == 0 ? x + y == res[0] : row == 1 ? x - y == res[1] : row == 3 ? x == res[3] * y : x * y == res[row];
                // Two different tiles, neither of them used by an earlier row.
                if (a != b && !used[a] && !used[b] && right) {
                    used[a] = used[b] = true;
                    pick[2 * row] = a;
                    pick[2 * row + 1] = b;
                    if (solve(row + 1, res, values, used, pick)) {
                        return true;
                    }
                    // Undoes the choice so the loop can try other pairs for this row.
                    used[a] = used[b] = false;
                }
            }
        }
        return false;
    }

    @Test
    public void matchHidesAMatchedPairButNotAWrongOneAndEndsOnTheResultScreen() {
        Game_Match_Activity game = FromMenu.open(Game_Match_Activity.class, R.id.btn_match);
        int[] questions = {R.id.q_tv1, R.id.q_tv2, R.id.q_tv3, R.id.q_tv4, R.id.q_tv5};
        int[] answers = {R.id.ans1, R.id.ans2, R.id.ans3, R.id.ans4, R.id.ans5};
        // Only the + row can be matched without guessing its sign, so its sum picks the right
        // answer.
        View question = null;
        int sum = 0;
        for (int id : questions) {
            ViewGroup row = game.findViewById(id);
            // Child 1 of a question row holds the sign; children 0 and 2 hold the operands.
            if (((TextView) row.getChildAt(1)).getText().toString().equals("+")) {
                question = row;
                sum = number(row.getChildAt(0)) + number(row.getChildAt(2));
            }
        }
        View right = null, wrong = null;
        for (int id : answers) {
            View answer = game.findViewById(id);
            // right keeps the last answer equal to the sum, and wrong keeps the last answer that
            // is not.
            if (number(answer) == sum) {
                right = answer;
            } else {
                wrong = answer;
            }
        }
        // A wrong pair leaves the question showing; a right pair hides both the question and the
        // answer.
        assertEquals(View.VISIBLE, pair(question, wrong));
        assertEquals(View.VISIBLE, wrong.getVisibility());
        assertEquals(View.INVISIBLE, pair(question, right));
        assertEquals(View.INVISIBLE, right.getVisibility());
        // The other pairs are found by trying, as the x and / signs are not shown.
        for (int q : questions) {
            for (int a : answers) {
                if (game.findViewById(q).isShown() && game.findViewById(a).isShown()) {
                    pair(game.findViewById(q), game.findViewById(a));
                }
            }
        }
        // After 1.1 s the next round shows its first question again, and the score is above 0.
        idle(1100);
        assertTrue(game.findViewById(R.id.q_tv1).isShown()); // the next round
        assertNotEquals("0", text(game, R.id.tv_score));
        // 21 more seconds run out the clock.
        idle(21000);
        String shown = closeOpensResult(game, "MATCH_GAME_ACTIVITY");
        assertEquals(text(game, R.id.tv_score), shown); // the end adds to the score once more
    }

    private static int pair(View question, View answer) {
        // Clicks the question, then the answer, and waits 300 ms for the game's reaction before
        // reading the question's visibility.
        question.performClick();
        answer.performClick();
        idle(300);
        return question.getVisibility();
    }

    @Test
    public void dragAndAddScoresADragOverTheTargetAndEndsOnTheResultScreen() {
        Game_DragAdd_Activity game = FromMenu.open(Game_DragAdd_Activity.class, R.id.btn_dragadd);
        // idle(0) runs posted work so the board and target are in place.
        idle(0);
        ViewGroup grid = game.findViewById(R.id.gridLay);
        int target = number(game, R.id.tv_result);
        List<View> run = null;
        // The grid is 6 by 6. A run goes right along the start's row (step 1, kept in that row by
        // i / 6) or down its column (step 6), and stops once its sum reaches the target. Example:
        // a target of 9 with cells 4 and 5 side by side in a row makes a run of two.
        for (int start = 0; start < 36 && run == null; start++) {
            for (int step : new int[]{1, 6}) {
                List<View> cells = new ArrayList<>();
                int sum = 0;
                for (int i = start; i < 36 && sum < target && (step == 6 || i / 6 == start / 6); i += step) {
                    cells.add(((ViewGroup) grid.getChildAt(i)).getChildAt(0));
                    sum += number(cells.get(cells.size() - 1));
                }
                if (sum == target && run == null) {
                    run = cells;
                }
            }
        }
        for (int i = 0; i < run.size(); i++) {
            // A down on the first cell, moves over the rest and an up on the last drag through the
            // run.
            touch(game, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, run.get(i));
        }
        touch(game, MotionEvent.ACTION_UP, run.get(run.size() - 1));
        assertEquals("1", text(game, R.id.tv_score));
        // 27 s of main-looper time runs out the clock.
        idle(27000);
        assertEquals("1", closeOpensResult(game, "GAME_DRAGADD_ACTIVITY"));
    }

    private static void touch(Activity game, int action, View cell) {
        // The centre of the cell's visible rectangle is in window coordinates, so the event can
        // enter through the activity like a real touch.
        Rect box = new Rect();
        cell.getGlobalVisibleRect(box);
        long now = SystemClock.uptimeMillis();
        game.dispatchTouchEvent(MotionEvent.obtain(now, now, action, box.exactCenterX(), box.exactCenterY(), 0));
    }

    @Test
    public void tapAndAddClearsTappedCellsThatMakeTheTargetAndEndsOnTheResultScreen() {
        Game_TapAddActivity game = FromMenu.open(Game_TapAddActivity.class, R.id.btn_tapadd);
        ViewGroup grid = game.findViewById(R.id.gridLay);
        // Rounds go on until the score leaves 0, capped at 48; each round taps a set of visible
        // cells that makes the target.
        for (int round = 0; round < 48 && text(game, R.id.tv_score).equals("0"); round++) {
            List<View> cells = new ArrayList<>();
            for (int i = 0; i < grid.getChildCount(); i++) {
                View cell = ((ViewGroup) grid.getChildAt(i)).getChildAt(0);
                if (cell.getVisibility() == View.VISIBLE) {
                    cells.add(cell);
                }
            }
            List<View> tapped = subset(cells, number(game, R.id.tv_result));
            for (View cell : tapped) {
                cell.performClick();
            }
            for (View cell : tapped) {
                // Tapped cells that make the target are removed with GONE.
                assertEquals(View.GONE, cell.getVisibility());
            }
        }
        assertEquals("1", text(game, R.id.tv_score)); // the board was cleared; a new one came
        // 150 s of main-looper time runs out the clock.
        idle(150000);
        assertEquals("1", closeOpensResult(game, "GAME_CLEARBOARD_ACTIVITY"));
        // Back finishes the game.
        game.findViewById(R.id.back).performClick();
        assertTrue(game.isFinishing());
    }

    // Cells whose numbers add up to the target.
    private static List<View> subset(List<View> cells, int target) {
        // reach[i][s] is true when some of the first i cells add up to exactly s; reach[0][0] is
        // the empty sum.
        boolean[][] reach = new boolean[cells.size() + 1][target + 1];
        reach[0][0] = true;
        for (int i = 1; i <= cells.size(); i++) {
            for (int s = 0; s <= target; s++) {
                int v = number(cells.get(i - 1));
                reach[i][s] = reach[i - 1][s] || s >= v && reach[i - 1][s - v];
            }
        }
        List<View> picked = new ArrayList<>();
        // Walks back from the last cell: if the sum was not yet reachable without cell i - 1, that
        // cell must be part of it. Example: for cells 3, 5, 2 and a target of 7, it picks 2 (7 is
        // not reachable from 3 and 5), then 5 (5 is not reachable from 3), ending at 0.
        for (int i = cells.size(), s = target; s > 0; i--) {
            if (!reach[i - 1][s]) {
                picked.add(cells.get(i - 1));
                s -= number(cells.get(i - 1));
            }
        }
        return picked;
    }

    // The time's-up dialog shows; its close opens the result screen, which gets the score.
    private static String closeOpensResult(Activity game, String key) {
        // 10 ms lets the time's-up dialog show.
        idle(10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.close).performClick();
        Intent result = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(GameResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(key, result.getStringExtra("KEY_ACTIVITY"));
        // Building the result screen from that intent runs it with the extras the game passed.
        Robolectric.buildActivity(GameResultActivity.class, result).setup();
        return result.getStringExtra("score");
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs the tasks due by then; a java.util.Timer
        // thread is not moved by it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int number(Activity activity, int id) {
        return Integer.parseInt(text(activity, id));
    }

    private static int number(View view) {
        // Parses a view's text as an int; a text that is not a number throws
        // NumberFormatException.
        return Integer.parseInt(((TextView) view).getText().toString());
    }
}
