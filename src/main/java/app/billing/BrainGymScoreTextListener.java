/*
 * Handles a successful leaderboard score fetch for the Mix game. The raw score goes into the
 * screen's mixBestText, and the stored leaderboard score, which AppPrefs keeps under the Mix best
 * key, is raised to match it. If no score is present, getRawScore is called on null, and the
 * resulting NullPointerException is printed and ignored, so text and store stay unchanged.
 */
package app.billing;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnSuccessListener;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;

/**
 * Shows the fetched leaderboard score and raises the local leaderboard score to match it. The
 * local value is never lowered.
 */
public class BrainGymScoreTextListener implements OnSuccessListener {

    public final Game_LBoard_Activity activity;

    public BrainGymScoreTextListener(Game_LBoard_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        AnnotatedData result = (AnnotatedData) o;
        try {
            long rawScore = ((LeaderboardScore) result.get()).getRawScore();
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
