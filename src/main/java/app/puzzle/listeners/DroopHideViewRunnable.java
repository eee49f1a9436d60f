/*
 * Hides activity.equationText with INVISIBLE rather than GONE, so the view is not drawn but keeps
 * its place in the layout.
 */
package app.puzzle.listeners;

import android.view.View;

import com.ralvadex.Mathgames.braintraining.activity.DroopGameActivity;

public class DroopHideViewRunnable implements Runnable {
    public final DroopGameActivity activity;

    public DroopHideViewRunnable(DroopGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.equationText.setVisibility(View.INVISIBLE);
    }
}
