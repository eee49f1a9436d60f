package com.ralvadex.Mathgames.braintraining.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.billing.AppPrefs;
import app.billing.GridState;

@RunWith(RobolectricTestRunner.class)
public class DroopGameTest {

    private static void touch(View grid, int action, View cell) {
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void hintStepsPlayedAsDragsWinLevelOneAndOpenLevelTwo() {
        DroopGameActivity droop = FromMenu.open(DroopGameActivity.class, R.id.btn_droop);
        droop.findViewById(R.id.tu_cross).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int[] operators = {R.id.tv_add, R.id.tv_sub, R.id.tv_mul, R.id.tv_div};
        for (GridState step : droop.hintSteps) {
            droop.findViewById(operators[step.gridSize - 1]).performClick();
            View first = droop.gameGrid.getChildAt(step.gridMarks.get(0));
            View second = droop.gameGrid.getChildAt(step.gridMarks.get(1));
            touch(droop.gameGrid, MotionEvent.ACTION_DOWN, first);
            touch(droop.gameGrid, MotionEvent.ACTION_MOVE, first);
            touch(droop.gameGrid, MotionEvent.ACTION_MOVE, second);
            touch(droop.gameGrid, MotionEvent.ACTION_UP, second);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(2, new AppPrefs("pref_name", "pref_key").getNumdropBestScore(droop));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals("Level 2", droop.levelText.getText().toString());
    }

    @Test
    public void thePickerOpensAReachedLevelAndRefusesALockedOne() {
        new AppPrefs("pref_name", "pref_key").setNumdropBestScore(RuntimeEnvironment.getApplication(), 3);
        DroopGameActivity droop = FromMenu.open(DroopGameActivity.class, R.id.btn_droop);
        droop.levelText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView levels = droop.interstitialHelper.getDialog().findViewById(R.id.lvl_rv);
        levels.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.level).performClick();
        assertEquals("Complete the level before 5", ShadowToast.getTextOfLatestToast());
        levels.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.level).performClick();
        assertEquals("Level 2", droop.levelText.getText().toString());
    }

    @Test
    public void afterTheLastLevelIsWonTheLastLevelIsPlayedAgain() {
        new AppPrefs("pref_name", "pref_key").setNumdropBestScore(RuntimeEnvironment.getApplication(), 101);
        DroopGameActivity droop = FromMenu.open(DroopGameActivity.class, R.id.btn_droop);
        assertEquals("Level 100", droop.levelText.getText().toString());
        assertEquals(25, droop.gameGrid.getChildCount());
    }
}
