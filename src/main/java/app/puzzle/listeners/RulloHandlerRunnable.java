package app.puzzle.listeners;

import android.util.Log;

import com.ralvadex.Mathgames.braintraining.activity.Games_Rullo_Activity;

/**
 * Posted task that calls openCompletionDialog on its activity with false as the second
 * argument.
 */
public class RulloHandlerRunnable implements Runnable {
    public final Games_Rullo_Activity activity;

    public RulloHandlerRunnable(Games_Rullo_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("Handler", "Running Handler");
        Games_Rullo_Activity.openCompletionDialog(activity, false);
    }
}
