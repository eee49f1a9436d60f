package app.billing;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;

/**
 * Shows the received Sudoku time and keeps the lower time as the best.
 */
public class LeaderboardTimeSuccessListener
        implements c.d.b.b.m.e_2 {
    public final Game_LBoard_Activity leaderboardActivity;

    public LeaderboardTimeSuccessListener(Game_LBoard_Activity activity) {

        leaderboardActivity = activity;
    }

    @Override
    public void a(Object object) {

        c.d.b.b.h.a_2 scoreData = (c.d.b.b.h.a_2) object;

        try {
            long score = ((c.d.b.b.h.j.b_2) scoreData.a
            ).H();
            String scoreDisplay = String.valueOf(((c.d.b.b.h.j.b_2) scoreData.a
            ).I());

            // Converts milliseconds to m:ss. For example, 125000 becomes 125 s, shown as 2:05.
            int scoreSeconds = (int) (score / 1000);
            int mins = (scoreSeconds / 60);
            int secs = (scoreSeconds % 60);

            if (secs < 10) {

                leaderboardActivity.sudokuBestText.setText(mins + ":0" + secs);
            } else {
                leaderboardActivity.sudokuBestText.setText(mins + ":" + secs);
            }

            // Lower is better. A stored best of 0 or less counts as unset and is always replaced.
            if (scoreSeconds < leaderboardActivity.leaderboardStore.getSudokuBestScore(leaderboardActivity) ||
                    leaderboardActivity.leaderboardStore.getSudokuBestScore(leaderboardActivity) <= 0) {
                leaderboardActivity.leaderboardStore.setSudokuBestScore(leaderboardActivity, scoreSeconds);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
