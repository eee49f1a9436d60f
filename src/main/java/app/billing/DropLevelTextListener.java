/*
 * Runs when a Number Drop leaderboard fetch succeeds. dropBestText shows the raw long score, and
 * the int cast of that score replaces the stored Numdrop value only when it is larger. If the
 * result holds no score, getRawScore is called on null; the NullPointerException is caught and
 * printed, so the screen keeps its previous text.
 */
package app.billing;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnSuccessListener;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;

/**
 * Shows the fetched score and raises the local Numdrop best to match it. The local value is never
 * lowered.
 */
public class DropLevelTextListener implements OnSuccessListener {

    public final Game_LBoard_Activity activity;

    public DropLevelTextListener(Game_LBoard_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        AnnotatedData result = (AnnotatedData) o;
        try {
            long rawScore = ((LeaderboardScore) result.get()).getRawScore();
            activity.dropBestText.setText(String.valueOf(rawScore));
            int score = (int) rawScore;
            // Unlike PuzzleScoreListener, this stores the raw score with no +1 offset.
            if (score > activity.leaderboardStore.getNumdropBestScore(activity)) {
                activity.leaderboardStore.setNumdropBestScore(activity, score);
            }
        } catch (NullPointerException np) {
            np.printStackTrace();
        }
    }
}
