/*
 * Reconciles the brain gym leaderboard entry fetched from Play Games with the mix best score kept
 * in leaderboardStore. A higher fetched score replaces the local value. In every other case,
 * including when the board has no entry, the local value is submitted through saveScore.
 */
package app.billing;

import com.ralvadex.Mathgames.braintraining.R;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnSuccessListener;

public class BrainGymSuccessListener
        implements OnSuccessListener {
    public final BaseActivity baseActivity;

    public BrainGymSuccessListener(BaseActivity activity) {
        baseActivity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        AnnotatedData scoreData = (AnnotatedData) object;
        try {
            // No score on the board yet: the local one is submitted.
            if (scoreData.get() == null) {
                baseActivity.saveScore(baseActivity.getString(R.string.leaderboard_brain_gym), baseActivity.leaderboardStore.getMixBestScore(baseActivity));
                return;
            }
            long score = ((LeaderboardScore) scoreData.get()).getRawScore();

            // The raw score is narrowed to int before the comparison. With a local best of 90, a
            // remote 120 stores 120 and submits nothing, while a remote 80 posts 90.
            if ((int) score > baseActivity.leaderboardStore.getMixBestScore(baseActivity)) {
                baseActivity.leaderboardStore.setMixBestScore(baseActivity, (int) score);
            } else {
                //post old score to leaderboard
                baseActivity.saveScore(baseActivity.getString(R.string.leaderboard_brain_gym),
                        baseActivity.leaderboardStore.getMixBestScore(baseActivity));
            }
        } catch (NullPointerException e) {
            // A null pointer during the lookup is only logged.
            e.printStackTrace();
        }
    }
}
