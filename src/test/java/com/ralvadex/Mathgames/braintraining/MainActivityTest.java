/*
 * Robolectric tests that start MainActivity for real and check the sound map, the first-run
 * confirm, the rate dialog on back and the premium switch after a purchase. Preferences written
 * during a test are read back by a second start within that test.
 */
package com.ralvadex.Mathgames.braintraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.ralvadex.Mathgames.braintraining.activity.Game_Sudoku_Activity;
import com.ralvadex.Mathgames.braintraining.activity.LangSettingActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

import app.billing.SoundManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // The purchase test leaves the static premium state set for the tests after it.
    @After
    public void resetPremium() {
        MainActivity.isPremium = MainActivity.adsDisabled = false;
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startShowsTheMenuWithSoundsAndATapOpensTheGame() {
        MainActivity main = start();
        // The keys match the ids loaded in MainActivity.loadSounds; 7 and 8 are absent.
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 3, 4, 5, 6, 9, 10)), SoundManager.soundIds.keySet());
        main.findViewById(R.id.btn_sudoku).performClick();
        // Fails through assertNotNull if the tap started no sudoku screen.
        FromMenu.started(main, Game_Sudoku_Activity.class);
    }

    @Test
    public void firstRunConfirmStoresTheAgeAndOpensTheLanguageScreen() {
        MainActivity main = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(main.firstRunDialogShowing);
        ((CheckBox) dialog.findViewById(R.id.cb_below)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.cb_above)).setChecked(true);
        // Checking above after below leaves below unchecked, since the boxes are cross-wired.
        assertFalse(((CheckBox) dialog.findViewById(R.id.cb_below)).isChecked());
        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(main.getSharedPreferences("app_prefs", 0).getBoolean("above18", false));
        FromMenu.started(main, LangSettingActivity.class);
        // Runs pending main-looper work so the dismiss listener stores the launch counter before
        // the next start.
        shadowOf(Looper.getMainLooper()).idle();
        // A second start reads that counter and shows no first-run dialog.
        assertFalse(start().firstRunDialogShowing);
    }

    @Test
    public void backShowsTheRateDialogUntilTheUserDeclines() {
        MainActivity main = start();
        // Confirm first so the first-run dialog is out of the way.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        main.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // The never button turns off the rate-shown preference, so the next back press finishes.
        rate.findViewById(R.id.rate_never).performClick();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void onlyAPurchaseMakesTheMenuPremium() throws Exception {
        MainActivity main = start();
        // Lets queued start-up work on the main looper run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MainActivity.isPremium);
        assertEquals(View.VISIBLE, main.removeAdsButton.getVisibility());

        JSONObject purchase = new JSONObject().put("productId", "free_version").put("purchaseState", 0);
        // Feeds billingManager.a the purchase JSON with product free_version and purchaseState 0.
        main.billingManager.a(new c.a.a.a.s(0, ""), Arrays.asList(new c.a.a.a.u(purchase.toString())));
        assertTrue(MainActivity.isPremium && MainActivity.adsDisabled);
        assertEquals(View.GONE, main.removeAdsButton.getVisibility());
        assertEquals(View.VISIBLE, main.shareButton.getVisibility());
        // A fresh start restores premium from the stored preference.
        assertTrue(start().premiumPrefs.getIntValue(main) == 1 && MainActivity.isPremium);
    }
}
