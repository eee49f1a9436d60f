/*
 * Handles a successful Rullo leaderboard fetch. The long raw score is written to puzzleBestText as
 * it is, while the comparison and the stored level use its int cast. A result without a score
 * makes getRawScore run on null; the NullPointerException is printed, and both the text and the
 * stored level keep their old values.
 */
package app.billing;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnSuccessListener;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;

/**
 * Shows the fetched value in puzzleBestText and raises the stored Rullo completed level to match
 * it. The stored level is never lowered.
 */
public class PuzzleLevelTextListener implements OnSuccessListener {

    public final Game_LBoard_Activity activity;

    public PuzzleLevelTextListener(Game_LBoard_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        AnnotatedData result = (AnnotatedData) o;
        try {
            long rawScore = ((LeaderboardScore) result.get()).getRawScore();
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
