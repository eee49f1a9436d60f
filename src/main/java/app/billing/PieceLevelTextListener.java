/*
 * Handles a successful fetch for the piece leaderboard row. pieceBestText shows the raw score, and
 * the "timerLastLevel" entry of the activity's game-data preferences is raised to the score's int
 * cast when that is larger, never lowered. Unlike the other text listeners, it bypasses AppPrefs
 * and writes that store directly. A missing score ends in a printed NullPointerException, with
 * nothing changed.
 */
package app.billing;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnSuccessListener;

public class PieceLevelTextListener implements OnSuccessListener {
    public final Game_LBoard_Activity activity;

    public PieceLevelTextListener(Game_LBoard_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        AnnotatedData result = (AnnotatedData) o;
        try {
            final long scoreVal = ((LeaderboardScore) result.get()).getRawScore();
            activity.pieceBestText.setText(String.valueOf(scoreVal));

            int scoreLevel = Game_LBoard_Activity.getGameDataPrefs(activity).getInt("timerLastLevel", 0);

            if ((int) scoreVal > scoreLevel) {
                Game_LBoard_Activity.getGameDataPrefs(activity).edit().putInt("timerLastLevel", (int) scoreVal).apply();
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
