/*
 * Shows the player's sudoku leaderboard time as m:ss and keeps the lower time in leaderboardStore,
 * where a stored value of zero or less means no time has been saved yet.
 */
package app.billing;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnSuccessListener;

public class LeaderboardTimeSuccessListener
        implements OnSuccessListener {
    public final Game_LBoard_Activity leaderboardActivity;

    public LeaderboardTimeSuccessListener(Game_LBoard_Activity activity) {

        leaderboardActivity = activity;
    }

    @Override
    public void onSuccess(Object object) {

        AnnotatedData scoreData = (AnnotatedData) object;

        try {
            long score = ((LeaderboardScore) scoreData.get()
            ).getRawScore();

            // The raw score is read as milliseconds. 75500 gives 75 seconds, shown as 1:15, and
            // 65000 gives 65 seconds, shown as 1:05 through the zero padding below.
            int scoreSeconds = (int) (score / 1000);
            int mins = (scoreSeconds / 60);
            int secs = (scoreSeconds % 60);

            if (secs < 10) {

                leaderboardActivity.sudokuBestText.setText(mins + ":0" + secs);
            } else {
                leaderboardActivity.sudokuBestText.setText(mins + ":" + secs);
            }

            // The faster time wins, and a stored value of 0 or less is always replaced, whatever
            // the fetched time.
            if (scoreSeconds < leaderboardActivity.leaderboardStore.getSudokuBestScore(leaderboardActivity) ||
                    leaderboardActivity.leaderboardStore.getSudokuBestScore(leaderboardActivity) <= 0) {
                leaderboardActivity.leaderboardStore.setSudokuBestScore(leaderboardActivity, scoreSeconds);
            }
        } catch (NullPointerException e) {
            // A missing entry also ends here, leaving both the label and the store unchanged.
            e.printStackTrace();
        }
    }
}
