/*
 * On click, animates the view captured at construction and then plays sound 10.
 */
package app.puzzle.listeners;

import android.view.View;

import app.billing.SoundManager;

import com.ralvadex.Mathgames.braintraining.activity.Game_MathPieces_Activity;

public class MathPiecesViewClickListener implements View.OnClickListener {
    public final Game_MathPieces_Activity activity;
    public final View view;

    public MathPiecesViewClickListener(Game_MathPieces_Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // this.view is the captured view. The clicked view passed to onClick is not used and may
        // differ.
        Game_MathPieces_Activity.animateButtonPress(activity, this.view);
        SoundManager.playSound(10, 1.0f);
    }
}
