/*
 * Task for a handler post: it logs a debug line under tag "Handler", then calls
 * DroopGameActivity.showLevelCompleteFrom with the held activity and false.
 */
package app.puzzle.listeners;

import android.util.Log;

import com.ralvadex.Mathgames.braintraining.activity.DroopGameActivity;

public class DroopHandlerRunnable implements Runnable {
    public final DroopGameActivity activity;

    public DroopHandlerRunnable(DroopGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("Handler", "Running Handler");
        DroopGameActivity.showLevelCompleteFrom(activity, false);
    }
}
