/*
 * Drives the real start path under Robolectric: it builds MainActivity, clears the first-run
 * dialog when it is up, taps one menu button and then launches the target screen with the intent
 * the menu produced.
 */
package com.ralvadex.Mathgames.braintraining;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Test helper: starts the program as a user does and opens a screen from the main menu.
 */
public final class FromMenu {

    private FromMenu() {
    }

    /**
     * Starts MainActivity, confirms the first-run dialog when it shows, taps the menu entry and
     * returns the screen it started, set up with the started intent.
     */
    public static <T extends Activity> T open(Class<T> screen, int menuButtonId) {
        // setup runs create, start and resume, so onCreate's dialogs and listeners are in place.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (main.firstRunDialogShowing) {
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        }
        main.findViewById(menuButtonId).performClick();
        return Robolectric.buildActivity(screen, started(main, screen)).setup().get();
    }

    /**
     * The last intent that the activity started for the given screen.
     */
    public static Intent started(Activity activity, Class<? extends Activity> screen) {
        ShadowActivity shadow = shadowOf(activity);
        Intent found = null;
        // getNextStartedActivity removes each intent it returns, so this drains the queue: the
        // last matching intent wins, and a second call for the same activity finds nothing.
        for (Intent intent = shadow.getNextStartedActivity(); intent != null; intent = shadow.getNextStartedActivity()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                found = intent;
            }
        }
        // Fails the calling test, naming the screen, when no started intent targets it.
        assertNotNull(screen.getSimpleName() + " was not started", found);
        return found;
    }
}
