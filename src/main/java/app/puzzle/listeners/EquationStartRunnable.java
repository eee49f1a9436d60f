/*
 * Wraps Game_Equation_Activity.restartGame for the held activity in a Runnable, so the restart can
 * be posted to a handler and run later.
 */
package app.puzzle.listeners;

import com.ralvadex.Mathgames.braintraining.activity.Game_Equation_Activity;

public class EquationStartRunnable implements Runnable {
    public final Game_Equation_Activity activity;

    public EquationStartRunnable(Game_Equation_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Game_Equation_Activity.restartGame(activity);
    }
}
