/*
 * Robolectric test of the Mix quiz. It clicks the option whose text equals game.ans, checks that
 * the right-answers counter reads 1, and then clicks a wrong option. Closing the dialog that
 * appears starts GameResultActivity for a result, and the test checks that the score passed to it
 * is the single right answer.
 */
package com.ralvadex.Mathgames.braintraining.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralvadex.Mathgames.braintraining.FromMenu;
import com.ralvadex.Mathgames.braintraining.GameResultActivity;
import com.ralvadex.Mathgames.braintraining.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MixGameTest {
    /**
     * The four answer buttons that option() searches, in this order.
     */
    private static final int[] OPTIONS = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};

    @Test
    public void aRightAnswerCountsAndAWrongOneEndsThroughTheContinueDialog() {
        Game_Mix_Activity game = FromMenu.open(Game_Mix_Activity.class, R.id.btn_mix);
        option(game, true).performClick();
        // Two seconds of looper time let the answer's posted handling run before the counter is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1", ((TextView) game.findViewById(R.id.tv_right1)).getText().toString());

        option(game, false).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.close).performClick();
        // The result screen is started for a result, so it is read from the next activity started
        // for a result, not from a plain start.
        Intent result = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(GameResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1", result.getStringExtra("score"));
    }

    private static TextView option(Game_Mix_Activity game, boolean right) {
        for (int id : OPTIONS) {
            TextView option = game.findViewById(id);
            // Returns the first option whose match with game.ans equals the flag: right true gives
            // the correct option, and right false gives the first wrong one.
            if (option.getText().toString().equals(game.ans) == right) return option;
        }
        // Reached only if no button fits the request, as when no option equals ans.
        throw new AssertionError("no such option");
    }
}
