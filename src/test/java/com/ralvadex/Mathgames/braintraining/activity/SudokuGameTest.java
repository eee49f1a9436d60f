/*
 * Robolectric tests of the Sudoku activity, run through its own digit keypad. The first test makes
 * a mistake on purpose, fills the board from game.solution, and checks that GameResultActivity
 * gets the elapsed seconds as the score. The second test builds a board where a wrong digit still
 * breaks no row, column or box rule. It then checks that the game counts it as a mistake and keeps
 * the same solution array. Both tests press play before they read puzzle, solution or cells.
 */
package com.ralvadex.Mathgames.braintraining.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralvadex.Mathgames.braintraining.FromMenu;
import com.ralvadex.Mathgames.braintraining.GameResultActivity;
import com.ralvadex.Mathgames.braintraining.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SudokuGameTest {
    /**
     * Digit d is entered with the button at DIGITS[d - 1], so only the values 1 to 9 are valid.
     */
    private static final int[] DIGITS = {R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four, R.id.btn_five,
            R.id.btn_six, R.id.btn_seven, R.id.btn_eight, R.id.btn_nine};

    @Test
    public void aWrongDigitCountsAMistakeAndAFullBoardOpensTheResultWithTheTime() throws Exception {
        Game_Sudoku_Activity game = FromMenu.open(Game_Sudoku_Activity.class, R.id.btn_sudoku);
        game.findViewById(R.id.play).performClick();
        // a digit that the row already holds is a mistake
        int row = -1, empty = -1, given = -1;
        // Scans rows until one has both an empty cell (0) and a given one, keeping the last column
        // of each kind. If no row has both, row passes 8 and the array index fails.
        while (empty < 0 || given < 0) {
            row++;
            // Both markers reset for each new row, so a given cell from one row never pairs with
            // an empty cell from another.
            empty = given = -1;
            for (int c = 0; c < 9; c++) {
                if (game.puzzle[row][c] == 0) empty = c; else given = c;
            }
        }
        // The given digit typed into an empty cell of the same row repeats in that row, so the
        // mistake counter goes from 0 to 1.
        enter(game, row, empty, game.puzzle[row][given]);
        assertEquals("1", ((TextView) game.findViewById(R.id.mistake_count)).getText().toString());

        // A real three-second wait followed by an idle, so the timer can read above zero when the
        // board is full.
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        for (int r = 0; r < 9; r++) {
            for (int c = 0; c < 9; c++) {
                // The mistaken cell is still 0 in puzzle, so this pass writes the correct digit
                // over it too.
                if (game.puzzle[r][c] == 0) enter(game, r, c, game.solution[r][c]);
            }
        }
        Intent result = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(GameResultActivity.class.getName(), result.getComponent().getClassName());
        // Seconds shown are minute × 60 + timer. For example, "0" and "3" give 3, and the score
        // extra must then be "3".
        int shown = Integer.parseInt(((TextView) game.findViewById(R.id.minute)).getText().toString()) * 60
                + Integer.parseInt(((TextView) game.findViewById(R.id.timer)).getText().toString());
        assertTrue(shown > 0);
        assertEquals(String.valueOf(shown), result.getStringExtra("score"));
        // The result screen is told which game sent it through KEY_ACTIVITY.
        assertEquals("SUDOKU_GAME_ACTIVITY", result.getStringExtra("KEY_ACTIVITY"));
    }

    @Test
    public void wrongDigitsLeftOnTheBoardAreNotTakenForANewSolution() {
        Game_Sudoku_Activity game = FromMenu.open(Game_Sudoku_Activity.class, R.id.btn_sudoku);
        game.findViewById(R.id.play).performClick();
        int[][] s = game.solution;
        // empty cells t, a (in t's row and box) and b (in t's column), where a and b hold the same digit
        int tr = 0, tc = 0, ac = 0, br = 0;
        search:
        for (tr = 0; tr < 9; tr++) {
            for (tc = 0; tc < 9; tc++) {
                for (ac = tc / 3 * 3; ac < tc / 3 * 3 + 3; ac++) {
                    for (br = 0; br < 9; br++) {
                        // In a valid solution s[tr][tc] differs from s[tr][ac], so a match means
                        // br is not tr. If the search finds nothing, tr ends at 9 and the later
                        // indexing fails.
                        if (ac != tc && s[br][tc] == s[tr][ac]
                                && game.puzzle[tr][tc] + game.puzzle[tr][ac] + game.puzzle[br][tc] == 0) {
                            // The labelled break leaves all four loops at once and keeps tr, tc,
                            // ac and br at the found cells.
                            break search;
                        }
                    }
                }
            }
        }
        for (int r = 0; r < 9; r++) {
            for (int c = 0; c < 9; c++) {
                // Every empty cell except t gets its correct digit, including a and b, which the
                // next lines then overwrite.
                if (game.puzzle[r][c] == 0 && (r != tr || c != tc)) enter(game, r, c, s[r][c]);
            }
        }
        // two wrong digits that clash stay; then a and b's digit in t breaks no rule where it stands
        enter(game, tr, ac, s[(tr + 1) % 9][ac]);
        // Likewise b gets the digit to its right in the solution, wrapping from column 8 to 0, so
        // it is wrong too.
        enter(game, br, tc, s[br][(tc + 1) % 9]);
        // t is given the digit that a and b should hold. With a and b wrong, that digit is missing
        // from t's row, column and box, but it still differs from s[tr][tc].
        enter(game, tr, tc, s[tr][ac]);
        // assertSame checks that the solution array is the same object; a recomputed solution in a
        // new array fails here.
        assertSame(s, game.solution);
        // Three mistakes: a, b and t.
        assertEquals("3", ((TextView) game.findViewById(R.id.mistake_count)).getText().toString());
    }

    private static void enter(Game_Sudoku_Activity game, int r, int c, int digit) {
        // The cell is selected first, so the digit button that follows writes into it.
        game.cells[r][c].performClick();
        game.findViewById(DIGITS[digit - 1]).performClick();
    }
}
