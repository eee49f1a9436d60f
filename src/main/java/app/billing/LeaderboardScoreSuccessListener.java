package app.billing;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;

/**
 * On success, shows the received score and raises the stored match best if the new score is
 * higher.
 */
public class LeaderboardScoreSuccessListener
        implements c.d.b.b.m.e_2 {
    public final Game_LBoard_Activity leaderboardActivity;

    public LeaderboardScoreSuccessListener(Game_LBoard_Activity activity) {
        leaderboardActivity = activity;
    }

    @Override
    public void a(Object object) {
        c.d.b.b.h.a_2 scoreData = (c.d.b.b.h.a_2) object;
        try {
            // The (int) casts below keep only the low 32 bits of this long.
            long score = ((c.d.b.b.h.j.b_2) scoreData.a
            ).H();
            String scoreDisplay = String.valueOf(((c.d.b.b.h.j.b_2) scoreData.a
            ).I());

            leaderboardActivity.matchBestText.setText(String.valueOf(score));

            if ((int) score > leaderboardActivity.leaderboardStore.getMatchBestScore(leaderboardActivity)) {
                leaderboardActivity.leaderboardStore.setMatchBestScore(leaderboardActivity, (int) score);
            }

        } catch (NullPointerException e) {
            // A null anywhere above ends the update here. The text may already be set while the
            // best is not.
            e.printStackTrace();
        }
    }
}
