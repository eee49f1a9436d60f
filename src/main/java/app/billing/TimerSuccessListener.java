/*
 * Success callback for a leaderboard score lookup. It shows the raw score as minutes:seconds in
 * the activity's best-time text and saves it locally when it beats the stored best.
 */
package app.billing;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnSuccessListener;

public class TimerSuccessListener implements OnSuccessListener {
    public final Game_LBoard_Activity activity;

    public TimerSuccessListener(Game_LBoard_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        AnnotatedData result = (AnnotatedData) o;
        try {
            final long miliSecVal = ((LeaderboardScore) result.get()).getRawScore();

            // The raw score is treated as milliseconds: 125400 gives 125 s, shown as 2:05, and
            // seconds below 10 are zero-padded.
            int totalSec = (int) (miliSecVal / 1000);
            int minVal = totalSec / 60;
            int secVal = totalSec % 60;
            if (secVal < 10) {
                activity.calcoBestText.setText(minVal + ":" + "0" + secVal);
            } else {
                activity.calcoBestText.setText(minVal + ":" + secVal);
            }

            long howLong = totalSec;

            // Lower is better: the stored value is replaced when the new seconds are smaller, or
            // when the saved value is zero or negative.
            if (howLong < (activity.leaderboardStore.getCalcudokuBestScore(activity)) || activity.leaderboardStore.getCalcudokuBestScore(activity) <= 0) {
                activity.leaderboardStore.setCalcudokuBestScore(activity, howLong);
            }

        } catch (NullPointerException e) {
            // A NullPointerException, for example from a missing score, only prints its stack
            // trace.
            e.printStackTrace();
        }
    }
}
