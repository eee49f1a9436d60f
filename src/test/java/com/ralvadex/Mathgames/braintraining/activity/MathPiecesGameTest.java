/*
 * Robolectric tests that drive the Math Pieces activity as a player would, opened from the menu.
 * The first test drops each draggable piece on its own cell, then checks that level one is saved
 * and that level 2 starts. The second seeds saved progress and checks that the level picker opens
 * a reached level but refuses a locked one. Both tests advance the paused main looper with idle,
 * so the activity's posted and delayed work runs only at the points the test chooses.
 */
package com.ralvadex.Mathgames.braintraining.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.Mathgames.braintraining.FromMenu;
import com.ralvadex.Mathgames.braintraining.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MathPiecesGameTest {

    /**
     * Runs every task posted to the main looper that falls due within the next millis, moving
     * Robolectric's clock forward by that much; the game's delayed steps wait until this is
     * called.
     */
    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A piece in the tray showing the given number. */
    private static TextView piece(Game_MathPieces_Activity game, String text) {
        // Each tray child is a ViewGroup whose first child is the piece's TextView. Only tagged
        // views with the wanted text count, and the first match is returned, so an untagged view
        // showing the same number is skipped.
        for (int i = 0; i < game.bottomGrid.getChildCount(); i++) {
            TextView piece = (TextView) ((ViewGroup) game.bottomGrid.getChildAt(i)).getChildAt(0);
            if (piece.getTag() != null && piece.getText().toString().equals(text)) {
                return piece;
            }
        }
        // A number with no piece fails the test here, with the number in the message.
        throw new AssertionError("no piece " + text);
    }

    @Test
    public void droppingEachPieceOnItsSlotCompletesLevelOne() {
        Game_MathPieces_Activity game = FromMenu.open(Game_MathPieces_Activity.class, R.id.btn_mathpieces);
        // Lets 300 ms of posted start-up work run before levelCells and cellViews are read.
        idle(300);
        // levelCells and cellViews share an index, so cell i's data and its view line up; cells
        // that are not dragable are left alone.
        for (int i = 0; i < game.levelCells.size(); i++) {
            if (game.levelCells.get(i).dragable) {
                TextView piece = piece(game, game.levelCells.get(i).cellText);
                long now = SystemClock.uptimeMillis();
                // A down touch at (1, 1) on the piece comes before the drop, as when a player
                // starts a drag; the times are now, and the meta state is 0.
                piece.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
                // The drop carries the piece as its local state, which lets the cell see which
                // view arrived.
                game.cellViews.get(i).dispatchDragEvent(DragEventBuilder.newBuilder()
                        .setAction(DragEvent.ACTION_DROP).setLocalState(piece).build());
            }
        }
        idle(200);
        // Clearing level one stores 1 under timerLastLevel in the gamedata preferences; the
        // default of 0 means nothing was saved.
        assertEquals(1, game.getSharedPreferences("gamedata", Context.MODE_PRIVATE).getInt("timerLastLevel", 0));
        // The OK button of the latest dialog moves play on, which the next line checks by the
        // label.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("Level 2", game.levelText.getText().toString());
    }

    @Test
    public void thePickerOpensAReachedLevelAndRefusesALockedOne() {
        // The progress is written before the activity opens, so it is in place when the activity
        // starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("gamedata", Context.MODE_PRIVATE).edit().putInt("timerLastLevel", 2).apply();
        Game_MathPieces_Activity game = FromMenu.open(Game_MathPieces_Activity.class, R.id.btn_mathpieces);
        idle(300);
        game.levelText.performClick();
        // Gives the level sheet 700 ms to show before its RecyclerView is looked up.
        idle(700);
        RecyclerView levels = game.levelSheet.getDialog().findViewById(R.id.lvl_rv);
        // Adapter position 5 lies past the seeded progress, so the click only shows a toast.
        levels.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.math_piece_level).performClick();
        assertEquals("Complete the level before 5", ShadowToast.getTextOfLatestToast());
        idle(1000);
        // Position 1 is reached, and it opens "Level 2": position p gives level p + 1.
        levels.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.math_piece_level).performClick();
        assertEquals("Level 2", game.levelText.getText().toString());
    }
}
