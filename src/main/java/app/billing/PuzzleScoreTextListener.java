package app.billing;

import c.d.b.b.h.a_2;
import c.d.b.b.h.j.b_2;
import c.d.b.b.m.e_2;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;

/**
 * Shows the fetched leaderboard score and raises the local leaderboard score to match it. The
 * local value is never lowered.
 */
public class PuzzleScoreTextListener implements e_2 {

    public final Game_LBoard_Activity activity;

    public PuzzleScoreTextListener(Game_LBoard_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        a_2 result = (a_2) o;
        try {
            long rawScore = ((b_2) result.a).H();
            String scoreString = String.valueOf(((b_2) result.a).I());
            // The text shows the full long value, before the cast to int.
            activity.mixBestText.setText(String.valueOf(rawScore));
            int score = (int) rawScore;
            if (score > activity.leaderboardStore.getLeaderboardScore(activity)) {
                activity.leaderboardStore.setLeaderboardScore(activity, score);
            }
        } catch (NullPointerException np) {
            np.printStackTrace();
        }
    }
}
