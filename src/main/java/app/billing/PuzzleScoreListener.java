package app.billing;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnSuccessListener;

import com.ralvadex.Mathgames.braintraining.R;

/**
 * Reconciles a fetched leaderboard score with the local Numdrop best, which is stored one above
 * the real value. A score of zero or less leaves the local value, which is submitted instead.
 */
public class PuzzleScoreListener implements OnSuccessListener {

    public final BaseActivity activity;

    public PuzzleScoreListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        AnnotatedData result = (AnnotatedData) o;
        try {
            // No score on the board yet: the local one is submitted.
            if (result.get() == null) {
                activity.saveScore(activity.getString(R.string.leaderboard_drop), activity.leaderboardStore.getNumdropBestScore(activity) - 1);
                return;
            }
            long rawScore = ((LeaderboardScore) result.get()).getRawScore();
            int score = (int) rawScore;
            // The stored best is kept one above the leaderboard score.
            if (score > 0) {
                // Example: a stored 11 means a best of 10. A fetched 12 stores 13, while a fetched
                // 10 resubmits 10.
                if (score > activity.leaderboardStore.getNumdropBestScore(activity) - 1) {
                    activity.leaderboardStore.setNumdropBestScore(activity, score + 1);
                } else activity.saveScore(
                        activity.getString(R.string.leaderboard_drop),
                        activity.leaderboardStore.getNumdropBestScore(activity) - 1);
            } else activity.saveScore(
                    activity.getString(R.string.leaderboard_drop),
                    activity.leaderboardStore.getNumdropBestScore(activity) - 1);
        } catch (NullPointerException np) {
            np.printStackTrace();
        }
    }
}
