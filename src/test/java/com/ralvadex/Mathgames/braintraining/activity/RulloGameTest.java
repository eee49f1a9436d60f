/*
 * Robolectric tests of the Rullo activity. The first test clicks every cell held in
 * deselectedCells and expects level one to be won: AppPrefs then holds 2, and the OK button of the
 * win dialog shows "Level 2". The second test seeds a completed level of 3 and checks the level
 * picker: a locked level answers with a toast, and a reached one loads.
 */
package com.ralvadex.Mathgames.braintraining.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvadex.Mathgames.braintraining.FromMenu;
import com.ralvadex.Mathgames.braintraining.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import app.billing.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class RulloGameTest {

    @Test
    public void switchingOffTheCellsOutsideTheSolutionWinsTheLevel() {
        Games_Rullo_Activity rullo = FromMenu.open(Games_Rullo_Activity.class, R.id.btn_rullo);
        // The clicks run over a copy of deselectedCells, so the loop stays valid if a click
        // changes that list.
        for (TextView cell : new ArrayList<>(rullo.deselectedCells)) {
            cell.performClick();
        }
        // 600 ms of looper time let the win handling run before the saved level and the dialog are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // AppPrefs is built with the same two names in both tests. After winning level 1 it holds
        // 2.
        assertEquals(2, new AppPrefs("pref_name", "pref_key").getRulloCompletedLevel(rullo));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("Level 2", rullo.levelText.getText().toString());
    }

    @Test
    public void thePickerOpensAReachedLevelAndRefusesALockedOne() {
        // Seeded through the application before the activity opens, so the picker starts from 3.
        new AppPrefs("pref_name", "pref_key").setRulloCompletedLevel(RuntimeEnvironment.getApplication(), 3);
        Games_Rullo_Activity rullo = FromMenu.open(Games_Rullo_Activity.class, R.id.btn_rullo);
        rullo.findViewById(R.id.btn_lvl).performClick();
        // idle() runs the tasks that are already due without moving the clock, which is enough for
        // the level dialog to show.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView levels = rullo.levelSelector.getDialog().findViewById(R.id.lvl_rv);
        // Position 5 lies beyond the seeded progress, so the click is refused with a toast naming
        // level 5.
        levels.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.level).performClick();
        assertEquals("Complete the level before 5", ShadowToast.getTextOfLatestToast());
        // Position 1 maps to "Level 2", as in the Math Pieces picker.
        levels.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.level).performClick();
        assertEquals("Level 2", rullo.levelText.getText().toString());
    }
}
