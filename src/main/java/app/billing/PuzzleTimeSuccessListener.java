/*
 * Shows the player's fifteen puzzle leaderboard time as m:ss and keeps the lower of that time and
 * the stored puzzle 15 best in leaderboardStore.
 */
package app.billing;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnSuccessListener;

public class PuzzleTimeSuccessListener
        implements OnSuccessListener {
    public final Game_LBoard_Activity leaderboardActivity;

    public PuzzleTimeSuccessListener(Game_LBoard_Activity activity) {

        leaderboardActivity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        AnnotatedData scoreData = (AnnotatedData) object;

        try {
            long score = ((LeaderboardScore) scoreData.get()
            ).getRawScore();

            // The raw score is read as milliseconds. 9000 gives 9 seconds, shown as 0:09, and
            // 130000 gives 130 seconds, shown as 2:10.
            int scoreSeconds = (int) (score / 1000);
            int mins = (scoreSeconds / 60);
            int secs = (scoreSeconds % 60);

            if (secs < 10) {
                leaderboardActivity.fifteenBestText.setText(mins + ":0" + secs);
            } else {
                leaderboardActivity.fifteenBestText.setText(mins + ":" + secs);
            }
            // A stored value of 0 or less counts as no time and is replaced; otherwise only a
            // faster time is stored.
            if (scoreSeconds < leaderboardActivity.leaderboardStore.getPuzzle15BestScore(leaderboardActivity) ||
                    leaderboardActivity.leaderboardStore.getPuzzle15BestScore(leaderboardActivity) <= 0) {
                leaderboardActivity.leaderboardStore.setPuzzle15BestScore(leaderboardActivity, scoreSeconds);
            }
        } catch (NullPointerException e) {
            // A missing entry reaches here through a null get(), leaving both the label and the
            // store unchanged.
            e.printStackTrace();
        }
    }
}
