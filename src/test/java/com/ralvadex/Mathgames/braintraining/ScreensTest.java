/*
 * Checks the non-game screens under Robolectric: the result screen, the leaderboard screen with
 * its sign-in, settings, language, help, the first-launch promo and posted notifications. Each
 * test first seeds best scores through the shared AppPrefs store. It then opens a screen, either
 * directly or from the main menu through FromMenu, clicks its views and idles the main looper
 * before it reads views, preferences, toasts, dialogs or started intents. The sign-in prompt is
 * the activity started for result with request code 9001, and tests answer it with receiveResult
 * to act as a signed-in or a cancelled user.
 */
package com.ralvadex.Mathgames.braintraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.widget.RadioButton;

import com.ralvadex.Mathgames.braintraining.activity.LangSettingActivity;
import com.ralvadex.Mathgames.braintraining.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.billing.AppPrefs;
import app.billing.FrontGameActivity;
import app.billing.GameConfig;
import app.billing.NotificationHelper;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Application context used to build intents, read strings and reach system services; the
     * preferences written through it are the ones the screens read back.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Store for the games' best scores and the leaderboard switch; DroopGameTest opens the same
     * pair of names, while night mode is kept under another pair (see the night test).
     */
    private final AppPrefs store = new AppPrefs("pref_name", "pref_key");

    /** The result screen as a game opens it at its end. */
    private GameResultActivity result(String key, int score, int best) {
        // Score and best travel as strings, and KEY_ACTIVITY names the game, which decides whether
        // the best kept is the higher points or the lower time.
        Bundle extras = new Bundle();
        extras.putString("score", String.valueOf(score));
        extras.putString("best", String.valueOf(best));
        extras.putString("KEY_ACTIVITY", key);
        // setup() runs create, start and resume, so bestText is already filled when the screen is
        // returned.
        return Robolectric.buildActivity(GameResultActivity.class, new Intent(app, GameResultActivity.class).putExtras(extras)).setup().get();
    }

    private ShadowActivity.IntentForResult signInPrompt(Activity screen) {
        // Takes the next start for result and fails unless its request code is 9001; the returned
        // prompt lets the caller answer it with receiveResult.
        ShadowActivity.IntentForResult prompt = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(9001, prompt.requestCode);
        return prompt;
    }

    @Test
    public void resultKeepsTheHigherPointsAndTheLowerTime() {
        // Match keeps the higher points: with 7 stored, a score of 9 shows 9; then a score of 4
        // against a best of 9 still shows 9.
        store.setMatchBestScore(app, 7);
        assertEquals("9", result("MATCH_GAME_ACTIVITY", 9, 7).bestText.getText().toString());
        assertEquals("9", result("MATCH_GAME_ACTIVITY", 4, 9).bestText.getText().toString());
        // Puzzle 15 keeps the lower time in seconds: 125 beats the stored 130 and shows as 2:05
        // (125 = 2*60 + 5); a later 140 leaves 125 both on screen and in the store.
        store.setPuzzle15BestScore(app, 130);
        GameResultActivity time = result("PUZZLE15_GAME_ACTIVITY", 125, 130);
        assertEquals("2:05", time.bestText.getText().toString());
        assertEquals("2:05", result("PUZZLE15_GAME_ACTIVITY", 140, 125).bestText.getText().toString());
        assertEquals(125, store.getPuzzle15BestScore(app));
        // Exit finishes the result screen and starts the main menu.
        time.findViewById(R.id.exit).performClick();
        assertTrue(time.isFinishing());
        FromMenu.started(time, MainActivity.class);
    }

    @Test
    public void leaderboardShowsTheStoredBestAndATapAsksForSignInOrSaysOffline() {
        // A Sudoku best of 125 seconds shows as 2:05 in its row.
        store.setSudokuBestScore(app, 125);
        Game_LBoard_Activity boards = FromMenu.open(Game_LBoard_Activity.class, R.id.btn_leaderboard);
        assertEquals("2:05", boards.sudokuBestText.getText().toString());
        // Opening the board asks for sign-in at once, and a tap on a row while signed out asks
        // again.
        signInPrompt(boards);
        boards.findViewById(R.id.iv_score_sudoku).performClick();
        signInPrompt(boards);

        // With no active network, and after two seconds of main-looper time, the same tap shows
        // the no-internet toast instead of a prompt.
        shadowOf(boards.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        boards.findViewById(R.id.iv_score_sudoku).performClick();
        assertEquals(app.getString(R.string.noInternet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedInSyncKeepsTheBetterScoreOnBothSides() {
        // Local bests of 7 (Match) and 100 s (Sudoku) meet board scores of 9 and 140000; the board
        // holds Sudoku in milliseconds, so 100 s is 100000, and the lower time wins.
        store.setMatchBestScore(app, 7);
        store.setSudokuBestScore(app, 100);
        com.google.android.gms.games.internal.api.LeaderboardsImpl.keptScores(app).put(app.getString(R.string.leaderboard_match), 9L);
        com.google.android.gms.games.internal.api.LeaderboardsImpl.keptScores(app).put(app.getString(R.string.leaderboard_sudoku), 140000L);
        Game_LBoard_Activity boards = FromMenu.open(Game_LBoard_Activity.class, R.id.btn_leaderboard);
        // Answering the prompt with RESULT_OK signs in; idle() runs what the sign-in posted, after
        // which Match's local best rises to the board's 9 and the board's Sudoku time drops to
        // 100000.
        shadowOf(boards).receiveResult(signInPrompt(boards).intent, Activity.RESULT_OK, new Intent().putExtra("email", "player@example.org"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, store.getMatchBestScore(app));
        assertEquals(100000L, (long) com.google.android.gms.games.internal.api.LeaderboardsImpl.keptScores(app).get(app.getString(R.string.leaderboard_sudoku)));

        // A tap submits the Calcudoku best, opens its board and shows the board's score in its own row.
        store.setCalcudokuBestScore(app, 200);
        // Request code 9004 is the board screen started for Calcudoku; 200 s shows as 3:20 (3*60 +
        // 20) and the local best stays 200.
        boards.findViewById(R.id.iv_score_calco).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9004, shadowOf(boards).getNextStartedActivityForResult().requestCode);
        assertEquals("3:20", boards.calcoBestText.getText().toString());
        assertEquals(200L, store.getCalcudokuBestScore(app));
    }

    @Test
    public void cancelledSignInTurnsThePromptOff() {
        // A cancelled sign-in turns the stored leaderboard switch off and leaves a dialog showing.
        Game_LBoard_Activity boards = FromMenu.open(Game_LBoard_Activity.class, R.id.btn_leaderboard);
        shadowOf(boards).receiveResult(signInPrompt(boards).intent, Activity.RESULT_CANCELED, null);
        assertFalse(store.isLeaderboardEnabled(app));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The last start is the settings screen itself: it prompts no sign-in.
        assertEquals(-1, shadowOf(FromMenu.open(SettingActivity.class, R.id.btn_settings)).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void nightSwitchIsStoredAndReachesGameConfigAndTheMenu() {
        // The menu is kept as a controller so it can be paused and resumed later.
        ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
        menu.get().findViewById(R.id.btn_settings).performClick();
        // Settings is built from the intent that the menu's settings button started, as the system
        // would build it.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                FromMenu.started(menu.get(), SettingActivity.class)).setup().get();
        // One click stores night mode under the name_sound/key_sound pair and sets the static
        // GameConfig.nightMode.
        settings.findViewById(R.id.sw_night).performClick();
        assertTrue(new AppPrefs("name_sound", "key_sound").isNightMode(app));
        assertTrue(GameConfig.nightMode);
        // Pausing and resuming the menu makes it apply the mode again, so main_lay is painted with
        // color_n8.
        menu.pause().resume();
        assertEquals(app.getColor(R.color.color_n8),
                ((ColorDrawable) menu.get().findViewById(R.id.main_lay).getBackground()).getColor());
        // A second click turns the flag off again; as a static field it outlives the activities.
        settings.findViewById(R.id.sw_night).performClick();
        assertFalse(GameConfig.nightMode);
    }

    @Test
    public void languageChoiceIsStoredAndTheMenuUsesIt() {
        // Picking the Spanish row stores "es" under "Language" in the "language" preferences (mode
        // 0 is private) and checks only its radio button.
        LangSettingActivity languages = FromMenu.open(LangSettingActivity.class, R.id.btn_language);
        languages.findViewById(R.id.bg_es).performClick();
        assertEquals("es", app.getSharedPreferences("language", 0).getString("Language", ""));
        assertTrue(((RadioButton) languages.findViewById(R.id.rbES)).isChecked());
        assertFalse(((RadioButton) languages.findViewById(R.id.rbEN)).isChecked());
        // Back starts the menu; a menu built from that intent shows Spanish strings, with step
        // read as "Paso".
        languages.findViewById(R.id.btnBack).performClick();
        MainActivity menu = Robolectric.buildActivity(MainActivity.class, FromMenu.started(languages, MainActivity.class)).setup().get();
        assertEquals("Paso", menu.getString(R.string.step));
    }

    @Test
    public void helpOpensFromTheMenuAndCloses() {
        // The help screen opens on the text of its first step, and close finishes it.
        DialogHelpActivity help = FromMenu.open(DialogHelpActivity.class, R.id.btn_help);
        assertEquals(app.getString(R.string.help_step1), help.text2.getText().toString());
        help.findViewById(R.id.close).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void promoShowsOnceUntilNever() {
        // The first launch shows a dialog, which is confirmed here; the second launch then starts
        // the NewApp promo.
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewApp promo = Robolectric.buildActivity(NewApp.class, FromMenu.started(menu, NewApp.class)).setup().get();
        // Never finishes the promo, and a third launch starts nothing with a component, so the
        // promo does not come back.
        promo.findViewById(R.id.btnNever).performClick();
        assertTrue(promo.isFinishing());
        ShadowActivity third = shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Reads the third launch's starts until none are left and checks each one.
        for (Intent started; (started = third.getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent()); // only the sign-in prompt, no promo
        }
    }

    @Test
    public void postedNotificationOpensItsIntentAndFrontGameClearsIt() {
        // Posts a notification whose tap opens FrontGameActivity.
        new NotificationHelper(app).showNotification("Daily puzzle", "A new puzzle waits", "2024-01-02 03:04:05",
                new Intent(app, FrontGameActivity.class), "");
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Exactly one notification is posted, carrying the message as its text and a content
        // intent that targets FrontGameActivity.
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("A new puzzle waits", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(FrontGameActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        // Launching FrontGameActivity cancels every posted notification.
        Robolectric.buildActivity(FrontGameActivity.class).setup();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void aNotificationWhoseImageUrlIsNoWebAddressIsPostedAsText() {
        // An image URL that is not a web address still gets the notification posted, with its text
        // alone.
        new NotificationHelper(app).showNotification("Daily puzzle", "A new puzzle waits", "2024-01-02 03:04:05",
                new Intent(app, FrontGameActivity.class), "no picture");
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
    }
}
