/*
 * Reconciles a fetched untangle leaderboard score with the local puzzle best in
 * activity.leaderboardStore. A board score above it becomes the new local best; otherwise the
 * local value is submitted under the leaderboard_untangle id. A NullPointerException raised in the
 * handler is only printed.
 */
package app.billing;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnSuccessListener;

import com.ralvadex.Mathgames.braintraining.R;

public class UntangleScoreListener implements OnSuccessListener {

    public final BaseActivity activity;

    public UntangleScoreListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        AnnotatedData result = (AnnotatedData) o;
        try {
            // No score on the board yet: the local one is submitted.
            if (result.get() == null) {
                activity.saveScore(activity.getString(R.string.leaderboard_untangle), activity.leaderboardStore.getPuzzleBestScore(activity));
                return;
            }
            long rawScore = ((LeaderboardScore) result.get()).getRawScore();
            int score = (int) rawScore;
            // Example: board 45 over local 30 stores 45 and submits nothing; board 30 or 20
            // submits the local 30.
            if (score > activity.leaderboardStore.getPuzzleBestScore(activity)) {
                activity.leaderboardStore.setPuzzleBestScore(activity, score);
            } else activity.saveScore(
                    activity.getString(R.string.leaderboard_untangle),
                    activity.leaderboardStore.getPuzzleBestScore(activity));
        } catch (NullPointerException np) {
            // Swallowing the exception leaves the local best and the board unchanged for this
            // fetch.
            np.printStackTrace();
        }
    }
}
