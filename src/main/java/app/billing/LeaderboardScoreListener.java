/*
 * Handles the Drag & Add leaderboard fetch. The raw long score is shown unchanged, while the
 * comparison and the stored value use its int cast, so here the stored best can only rise. A
 * missing entry raises a NullPointerException, which is printed and ignored, leaving text and
 * store as they were.
 */
package app.billing;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * On success, shows the received Drag &amp; Add score in its row and raises the stored Drag &amp; Add
 * best if the new score is higher.
 */
public class LeaderboardScoreListener implements OnSuccessListener {
    public final Game_LBoard_Activity leaderboardActivity;

    public LeaderboardScoreListener(Game_LBoard_Activity activity) {
        leaderboardActivity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        try {
            long score = ((LeaderboardScore) ((AnnotatedData) object).get()).getRawScore();
            leaderboardActivity.dragAddBestText.setText(String.valueOf(score));
            if ((int) score > leaderboardActivity.leaderboardStore.getDragaddBestScore(leaderboardActivity)) {
                leaderboardActivity.leaderboardStore.setDragaddBestScore(leaderboardActivity, (int) score);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
