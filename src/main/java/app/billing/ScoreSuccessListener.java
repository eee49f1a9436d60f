/*
 * Shows the player's online puzzle score on the leaderboard screen and raises the local puzzle
 * best when the online value is higher. When the result holds no score, the NullPointerException
 * is caught and printed, and the text stays unchanged.
 */
package app.billing;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnSuccessListener;

public class ScoreSuccessListener implements OnSuccessListener {
    public final Game_LBoard_Activity activity;

    public ScoreSuccessListener(Game_LBoard_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess( Object result) {
        AnnotatedData data = (AnnotatedData) result;
        try {

            long ls=((LeaderboardScore) data.get()).getRawScore();

            activity.eqPuzzleBestText.setText(String.valueOf(ls));
            if((int)ls>activity.leaderboardStore.getPuzzleBestScore(activity)){
                activity.leaderboardStore.setPuzzleBestScore(activity, (int) ls);
            }

        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }
}
