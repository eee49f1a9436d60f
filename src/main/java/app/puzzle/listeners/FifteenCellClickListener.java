package app.puzzle.listeners;

import android.view.View;

import com.ralvadex.Mathgames.braintraining.activity.Game_Fifteen_Activity;

/**
 * Binds one tile to the position captured at creation, so each click passes that fixed position
 * to the activity.
 */
public class FifteenCellClickListener implements View.OnClickListener {
    public final Game_Fifteen_Activity activity;
    public final int position;

    public FifteenCellClickListener(Game_Fifteen_Activity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        activity.tryMoveTile(position);
    }
}
