/*
 * Reconciles a fetched match leaderboard score with the local best in activity.leaderboardStore. A
 * higher board score replaces the local best; otherwise the local best is submitted under the
 * leaderboard_match id. A NullPointerException raised anywhere in the handler is printed and
 * dropped.
 */
package app.billing;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnSuccessListener;

import com.ralvadex.Mathgames.braintraining.R;

public class MatchScoreListener implements OnSuccessListener {

    public final BaseActivity activity;

    public MatchScoreListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        AnnotatedData result = (AnnotatedData) o;
        try {
            // No score on the board yet: the local one is submitted.
            if (result.get() == null) {
                activity.saveScore(activity.getString(R.string.leaderboard_match), activity.leaderboardStore.getMatchBestScore(activity));
                return;
            }
            long rawScore = ((LeaderboardScore) result.get()).getRawScore();
            // The int cast keeps only the low 32 bits of the raw long score.
            int score = (int) rawScore;
            // Example: a board score of 120 over a local 100 stores 120; a board score of 80, or
            // one equal to 100, submits 100.
            if (score > activity.leaderboardStore.getMatchBestScore(activity)) {
                activity.leaderboardStore.setMatchBestScore(activity, score);
            } else activity.saveScore(
                    activity.getString(R.string.leaderboard_match),
                    activity.leaderboardStore.getMatchBestScore(activity));
        } catch (NullPointerException np) {
            np.printStackTrace();
        }
    }
}
