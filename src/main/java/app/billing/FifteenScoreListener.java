/*
 * Reconciles the fifteen-puzzle leaderboard with the local best time once the activity has loaded
 * the player's score. The board holds milliseconds, the store holds whole seconds, and the lower
 * time wins.
 */
package app.billing;

import com.ralvadex.Mathgames.braintraining.R;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnSuccessListener;

public class FifteenScoreListener implements OnSuccessListener {
    public final BaseActivity activity;

    public FifteenScoreListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess( Object result) {
        AnnotatedData data = (AnnotatedData) result;
        try {

            // No score on the board yet: the local one is submitted.
            if (data.get() == null) {
                activity.saveScore(activity.getString(R.string.leaderboard_fifteen), activity.leaderboardStore.getPuzzle15BestScore(activity) * 1000);
                return;
            }
            long ls=((LeaderboardScore) data.get()).getRawScore();
            int total_time = (int) (ls / 1000L); // Get the value in seconds
            int minutes = total_time / 60;
            int seconds = total_time % 60;

            // Submits the local best only when it is set and no worse than the online time. For
            // example, online 95400 ms gives 95 s: a local 80 submits 80000, while a local 120 or
            // 0 stores 95.
            if (total_time >= activity.leaderboardStore.getPuzzle15BestScore(activity) && activity.leaderboardStore.getPuzzle15BestScore(activity) > 0)
                activity.saveScore(activity.getString(R.string.leaderboard_fifteen), activity.leaderboardStore.getPuzzle15BestScore(activity) * 1000);
            else
                activity.leaderboardStore.setPuzzle15BestScore(activity, total_time);

        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }
}
