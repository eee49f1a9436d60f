/*
 * Reconciles the stored Calcudoku best time with the fetched leaderboard entry. The board keeps
 * milliseconds and AppPrefs keeps whole seconds, so values sent through saveScore are the local
 * seconds times 1000, and fetched values are divided by 1000. With no entry on the board the local
 * best is submitted; otherwise either the local best is resubmitted or the fetched time replaces
 * it. A null result ends in a printed NullPointerException.
 */
package app.billing;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnSuccessListener;

import com.ralvadex.Mathgames.braintraining.R;

public class CalcodokuScoreListener implements OnSuccessListener {

    public final BaseActivity activity;

    public CalcodokuScoreListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        AnnotatedData result = (AnnotatedData) o;
        try {
            // No score on the board yet: the local one is submitted.
            if (result.get() == null) {
                activity.saveScore(activity.getString(R.string.leaderboard_calcodoku), activity.leaderboardStore.getCalcudokuBestScore(activity) * 1000L);
                return;
            }
            long rawScore = ((LeaderboardScore) result.get()).getRawScore();
            // The leaderboard holds milliseconds, the local best holds seconds.
            int time = (int) (rawScore / 1000L);
            // Example: 125400 ms gives a time of 125, so minutes is 2 and seconds is 5. The
            // division drops the 400 ms.
            int minutes = time / 60;
            int seconds = time % 60;
            long score = time;
            // If the fetched time is not below the stored Calcudoku best, and the Calcudoku best is
            // positive, the stored best is resubmitted in milliseconds. Otherwise the fetched
            // seconds become the best.
            if (score >= activity.leaderboardStore.getCalcudokuBestScore(activity) && activity.leaderboardStore.getCalcudokuBestScore(activity) > 0) {
                activity.saveScore(
                        activity.getString(R.string.leaderboard_calcodoku),
                        activity.leaderboardStore.getCalcudokuBestScore(activity) * 1000L);
            } else activity.leaderboardStore.setCalcudokuBestScore(activity, score);
        } catch (NullPointerException np) {
            np.printStackTrace();
        }
    }
}
