package app.billing;

import c.d.b.b.h.a_2;
import c.d.b.b.h.j.b_2;
import c.d.b.b.m.e_2;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;

/**
 * Shows the fetched score and raises the local Numdrop best to match it. The local value is never
 * lowered.
 */
public class UntangleScoreTextListener implements e_2 {

    public final Game_LBoard_Activity activity;

    public UntangleScoreTextListener(Game_LBoard_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        a_2 result = (a_2) o;
        try {
            long rawScore = ((b_2) result.a).H();
            String scoreString = String.valueOf(((b_2) result.a).I());
            activity.dropBestText.setText(String.valueOf(rawScore));
            int score = (int) rawScore;
            // Unlike PuzzleScoreListener, this stores the raw score with no +1 offset.
            if (score > activity.leaderboardStore.getNumdropBestScore(activity)) {
                activity.leaderboardStore.setNumdropBestScore(activity, score);
            }
        } catch (NullPointerException np) {
            np.printStackTrace();
        }
    }
}
