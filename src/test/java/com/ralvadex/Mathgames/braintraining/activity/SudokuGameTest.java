package com.ralvadex.Mathgames.braintraining.activity;

import static org.junit.Assert.assertEquals;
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
    private static final int[] DIGITS = {R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four, R.id.btn_five,
            R.id.btn_six, R.id.btn_seven, R.id.btn_eight, R.id.btn_nine};

    @Test
    public void aWrongDigitCountsAMistakeAndAFullBoardOpensTheResultWithTheTime() throws Exception {
        Game_Sudoku_Activity game = FromMenu.open(Game_Sudoku_Activity.class, R.id.btn_sudoku);
        game.findViewById(R.id.play).performClick();
        // a digit that the row already holds is a mistake
        int row = -1, empty = -1, given = -1;
        while (empty < 0 || given < 0) {
            row++;
            empty = given = -1;
            for (int c = 0; c < 9; c++) {
                if (game.puzzle[row][c] == 0) empty = c; else given = c;
            }
        }
        enter(game, row, empty, game.puzzle[row][given]);
        assertEquals("1", ((TextView) game.findViewById(R.id.mistake_count)).getText().toString());

        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        for (int r = 0; r < 9; r++) {
            for (int c = 0; c < 9; c++) {
                if (game.puzzle[r][c] == 0) enter(game, r, c, game.solution[r][c]);
            }
        }
        Intent result = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(GameResultActivity.class.getName(), result.getComponent().getClassName());
        int shown = Integer.parseInt(((TextView) game.findViewById(R.id.minute)).getText().toString()) * 60
                + Integer.parseInt(((TextView) game.findViewById(R.id.timer)).getText().toString());
        assertTrue(shown > 0);
        assertEquals(String.valueOf(shown), result.getStringExtra("score"));
        assertEquals("SUDOKU_GAME_ACTIVITY", result.getStringExtra("KEY_ACTIVITY"));
    }

    private static void enter(Game_Sudoku_Activity game, int r, int c, int digit) {
        game.cells[r][c].performClick();
        game.findViewById(DIGITS[digit - 1]).performClick();
    }
}
