/*
 * Reconciles the puzzle leaderboard entry with the completed level kept in leaderboardStore. The
 * stored value is one more than the score posted, so a local value is submitted minus one and a
 * remote score is stored plus one. A positive remote score that is higher updates the store. A
 * missing, non-positive or not higher score makes the local value get submitted instead.
 */
package app.billing;

import com.ralvadex.Mathgames.braintraining.R;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnSuccessListener;

public class PuzzleProgressSuccessListener
        implements OnSuccessListener {
    public final BaseActivity baseActivity;

    public PuzzleProgressSuccessListener(BaseActivity activity) {
        baseActivity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        AnnotatedData scoreData = (AnnotatedData) object;
        try {
            // No score on the board yet: the local one is submitted.
            if (scoreData.get() == null) {
                baseActivity.saveScore(baseActivity.getString(R.string.leaderboard_puzzle), baseActivity.leaderboardStore.getRulloCompletedLevel(baseActivity) - 1);
                return;
            }
            long score = ((LeaderboardScore) scoreData.get()).getRawScore();

            if ((int) score > 0) {
                // For example, a stored 8 posts as 7. A remote 10 exceeds 7, so 11 is stored,
                // while a remote 5 does not, so 7 is posted again.
                if ((int) score > baseActivity.leaderboardStore.getRulloCompletedLevel(baseActivity) - 1) {
                    baseActivity.leaderboardStore.setRulloCompletedLevel(baseActivity, ((int) score + 1));
                } else {
                    //post old score to leaderboard
                    baseActivity.saveScore(baseActivity.getString(R.string.leaderboard_puzzle),
                            baseActivity.leaderboardStore.getRulloCompletedLevel(baseActivity) - 1);
                }
            } else {
                // A score of 0 or less leaves the stored level, which is posted instead.
                baseActivity.saveScore(baseActivity.getString(R.string.leaderboard_puzzle),
                        baseActivity.leaderboardStore.getRulloCompletedLevel(baseActivity) - 1);
            }
        } catch (NullPointerException e) {
            // A null pointer during the lookup is only logged.
            e.printStackTrace();
        }
    }

}
