package app.billing;

import c.d.b.b.h.a_2;
import c.d.b.b.h.j.b_2;
import c.d.b.b.m.e_2;

import com.ralvadex.Mathgames.braintraining.R;

/**
 * Keeps the higher of the fetched and local scores, stored through PuzzleBestScore. A higher
 * fetched score replaces the local best; otherwise the local best is submitted.
 */
public class UntangleScoreListener implements e_2 {

    public final BaseActivity activity;

    public UntangleScoreListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        a_2 result = (a_2) o;
        try {
            // No score on the board yet: the local one is submitted.
            if (result.a == null) {
                activity.saveScore(activity.getString(R.string.leaderboard_untangle), activity.leaderboardStore.getPuzzleBestScore(activity));
                return;
            }
            long rawScore = ((b_2) result.a).H();
            String scoreString = String.valueOf(((b_2) result.a).I());
            int score = (int) rawScore;
            // A tie also resubmits the local value.
            if (score > activity.leaderboardStore.getPuzzleBestScore(activity)) {
                activity.leaderboardStore.setPuzzleBestScore(activity, score);
            } else activity.saveScore(
                    activity.getString(R.string.leaderboard_untangle),
                    activity.leaderboardStore.getPuzzleBestScore(activity));
        } catch (NullPointerException np) {
            np.printStackTrace();
        }
    }
}
