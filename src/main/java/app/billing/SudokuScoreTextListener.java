package app.billing;

import c.d.b.b.h.a_2;
import c.d.b.b.h.j.b_2;
import c.d.b.b.m.e_2;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;

/**
 * Shows the fetched value in puzzleBestText and raises the stored Rullo completed level to match
 * it. The stored level is never lowered.
 */
public class SudokuScoreTextListener implements e_2 {

    public final Game_LBoard_Activity activity;

    public SudokuScoreTextListener(Game_LBoard_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        a_2 result = (a_2) o;
        try {
            long rawScore = ((b_2) result.a).H();
            String scoreString = String.valueOf(((b_2) result.a).I());
            // The text shows the full long value, before the cast to int.
            activity.puzzleBestText.setText(String.valueOf(rawScore));
            int score = (int) rawScore;
            if (score > activity.leaderboardStore.getRulloCompletedLevel(activity)) {
                activity.leaderboardStore.setRulloCompletedLevel(activity, score);
            }
        } catch (NullPointerException np) {
            np.printStackTrace();
        }
    }
}
