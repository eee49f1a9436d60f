package app.billing;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;

/**
 * On success, shows the received Drag &amp; Add score in its row and raises the stored Drag &amp; Add
 * best if the new score is higher.
 */
public class LeaderboardScoreListener implements c.d.b.b.m.e_2 {
    public final Game_LBoard_Activity leaderboardActivity;

    public LeaderboardScoreListener(Game_LBoard_Activity activity) {
        leaderboardActivity = activity;
    }

    @Override
    public void a(Object object) {
        try {
            long score = ((c.d.b.b.h.j.b_2) ((c.d.b.b.h.a_2) object).a).H();
            leaderboardActivity.dragAddBestText.setText(String.valueOf(score));
            if ((int) score > leaderboardActivity.leaderboardStore.getDragaddBestScore(leaderboardActivity)) {
                leaderboardActivity.leaderboardStore.setDragaddBestScore(leaderboardActivity, (int) score);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
