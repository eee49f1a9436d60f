/*
 * On a successful leaderboard score load, shows the player's raw score in the activity's
 * best-score text and raises the locally stored best score when the leaderboard's is higher.
 */
package app.billing;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;

public class LeaderboardSuccessListener implements OnSuccessListener {

    public final Game_LBoard_Activity activity;

    public LeaderboardSuccessListener(Game_LBoard_Activity game_l_board_activity) {
        activity = game_l_board_activity;
    }

    @Override
    public void onSuccess(Object o) {
        AnnotatedData result = (AnnotatedData) o;
        try {
            // The casts expect the result to wrap a LeaderboardScore; a null score from get()
            // throws here, before setText, and the catch below leaves the screen unchanged.
            long l1 = ((LeaderboardScore) result.get()).getRawScore();
            activity.tapAddBestText.setText(String.valueOf(l1));

            if((int)l1>activity.leaderboardStore.getClearboardBestScore(activity))
            {
                // keep the stored best score in step with the leaderboard
                activity.leaderboardStore.setClearboardBestScore(activity,((int)l1));
            }
        } catch (NullPointerException n) {
            n.printStackTrace();
        }
    }
}
