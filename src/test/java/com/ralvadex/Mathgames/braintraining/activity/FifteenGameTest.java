/*
 * Checks the 15-puzzle through its GridLayout of 16 cells in row-major order, each cell holding a
 * TextView with a tile number, where 16 stands for the gap. One test writes a board that is one
 * slide from solved and checks that the slide starts the result screen. The other test restarts
 * many times and checks that each deal obeys the parity rule that makes it solvable.
 */
package com.ralvadex.Mathgames.braintraining.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.ralvadex.Mathgames.braintraining.FromMenu;
import com.ralvadex.Mathgames.braintraining.GameResultActivity;
import com.ralvadex.Mathgames.braintraining.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FifteenGameTest {

    @Test
    public void theLastSlideOpensTheResultScreen() {
        Game_Fifteen_Activity game = FromMenu.open(Game_Fifteen_Activity.class, R.id.btn_fifteen);
        GridLayout grid = game.findViewById(R.id.grid);
        // one slide from solved: 1..14, the gap (16), 15
        for (int i = 0; i < 16; i++) {
            // For i < 14 this gives 1..14; then 30 - 14 = 16 puts the gap at cell 14 and 30 - 15 =
            // 15 puts tile 15 last, so clicking cell 15 slides it into the gap.
            tile(grid, i).setText(String.valueOf(i < 14 ? i + 1 : 30 - i));
        }
        grid.getChildAt(15).performClick();
        // The solved board starts the result screen for result, tagged PUZZLE15_GAME_ACTIVITY.
        Intent result = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(GameResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("PUZZLE15_GAME_ACTIVITY", result.getStringExtra("KEY_ACTIVITY"));
    }

    @Test
    public void everyDealCanBeSolved() {
        Game_Fifteen_Activity game = FromMenu.open(Game_Fifteen_Activity.class, R.id.btn_fifteen);
        GridLayout grid = game.findViewById(R.id.grid);
        // Thirty fresh deals, each made by the restart button.
        for (int deal = 0; deal < 30; deal++) {
            game.findViewById(R.id.restart_game).performClick();
            // a deal can be solved when its permutation (the gap as tile 16) is even exactly when
            // the gap is an even number of steps from its home cell; each cycle of length k is k - 1 swaps
            int[] home = new int[16];
            int gap = 0, swaps = 0;
            for (int i = 0; i < 16; i++) {
                // home[i] is the cell where the tile now at i belongs; the gap's 16 maps to 15.
                home[i] = Integer.parseInt(tile(grid, i).getText().toString()) - 1;
                if (home[i] == 15) gap = i;
            }
            boolean[] seen = new boolean[16];
            for (int start = 0; start < 16; start++) {
                // Each cycle is walked once; its first cell adds 0 and every other cell adds 1,
                // giving k - 1 for a cycle of length k.
                for (int i = start; !seen[i]; i = home[i]) {
                    seen[i] = true;
                    swaps += i == start ? 0 : 1;
                }
            }
            // The gap's steps from home are (3 - row) + (3 - column). For the near-solved board
            // above, a gap at 14 is one step away and the single swap is odd, so both sides are 1.
            assertEquals(swaps % 2, (3 - gap / 4 + 3 - gap % 4) % 2);
        }
    }

    private static TextView tile(GridLayout grid, int i) {
        return (TextView) ((ViewGroup) grid.getChildAt(i)).getChildAt(0);
    }
}
