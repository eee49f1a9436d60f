/*
 * Shows the player's match leaderboard score on the leaderboard screen. It raises the locally
 * stored match best only when the fetched score is higher, so an equal or lower score leaves the
 * store unchanged.
 */
package app.billing;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnSuccessListener;

public class LeaderboardScoreSuccessListener
        implements OnSuccessListener {
    public final Game_LBoard_Activity leaderboardActivity;

    public LeaderboardScoreSuccessListener(Game_LBoard_Activity activity) {
        leaderboardActivity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        AnnotatedData scoreData = (AnnotatedData) object;
        try {
            // With no entry, get() returns null and this call throws, so the catch below skips
            // both the label and the store update.
            long score = ((LeaderboardScore) scoreData.get()
            ).getRawScore();

            leaderboardActivity.matchBestText.setText(String.valueOf(score));

            if ((int) score > leaderboardActivity.leaderboardStore.getMatchBestScore(leaderboardActivity)) {
                leaderboardActivity.leaderboardStore.setMatchBestScore(leaderboardActivity, (int) score);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
