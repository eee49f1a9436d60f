/*
 * Toggles a captured Rullo cell through activity.toggleCell and plays sound 1, but only while
 * activity.levelInProgress is true. Otherwise the click does nothing and plays no sound.
 */
package app.puzzle.listeners;

import android.view.View;
import android.widget.TextView;

import app.billing.SoundManager;

import com.ralvadex.Mathgames.braintraining.activity.Games_Rullo_Activity;

public class RulloCellClickListener implements View.OnClickListener {
    public final Games_Rullo_Activity activity;
    public final TextView view;

    public RulloCellClickListener(Games_Rullo_Activity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (activity.levelInProgress) {
            SoundManager.playSound(1, 1.0f);
            // Passes the TextView captured at construction, not the clicked view v.
            activity.toggleCell(view);
        }
    }
}
