package app.billing;

import com.ralvadex.Mathgames.braintraining.R;

/**
 * Keeps the Brain Gym best score in step with the value received.
 */
public class BrainGymSuccessListener
        implements c.d.b.b.m.e_2 {
    public final BaseActivity baseActivity;

    public BrainGymSuccessListener(BaseActivity activity) {
        baseActivity = activity;
    }

    @Override
    public void a(Object object) {
        c.d.b.b.h.a_2 scoreData = (c.d.b.b.h.a_2) object;
        try {
            // No score on the board yet: the local one is submitted.
            if (scoreData.a == null) {
                baseActivity.saveScore(baseActivity.getString(R.string.leaderboard_brain_gym), baseActivity.leaderboardStore.getMixBestScore(baseActivity));
                return;
            }
            long score = ((c.d.b.b.h.j.b_2) scoreData.a).H();
            String scoreDisplay = String.valueOf(((c.d.b.b.h.j.b_2) scoreData.a).I());

            // A higher received score replaces the local best. Otherwise the local best is posted
            // back so the leaderboard catches up.
            if ((int) score > baseActivity.leaderboardStore.getMixBestScore(baseActivity)) {
                baseActivity.leaderboardStore.setMixBestScore(baseActivity, (int) score);
            } else {
                //post old score to leaderboard
                baseActivity.saveScore(baseActivity.getString(R.string.leaderboard_brain_gym),
                        baseActivity.leaderboardStore.getMixBestScore(baseActivity));
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
