package app.billing;

import com.ralvadex.Mathgames.braintraining.R;

/**
 * Keeps "timerLastLevel" in prefs in step with the received level.
 */
public class TimerLevelSuccessListener
        implements c.d.b.b.m.e_2 {
    public final BaseActivity baseActivity;

    public TimerLevelSuccessListener(BaseActivity activity) {
        baseActivity = activity;
    }

    @Override
    public void a(Object object) {
        c.d.b.b.h.a_2 scoreData = (c.d.b.b.h.a_2) object;
        try {
            // No score on the board yet: the local one is submitted.
            if (scoreData.a == null) {
                baseActivity.saveScore(baseActivity.getString(R.string.leaderboard_piece), baseActivity.prefs.getInt("timerLastLevel", 0));
                return;
            }
            long score = ((c.d.b.b.h.j.b_2) scoreData.a).H();
            String scoreDisplay = String.valueOf(((c.d.b.b.h.j.b_2) scoreData.a).I());

            int pos = baseActivity.prefs.getInt("timerLastLevel",0);

            // A score of 0 or less leaves the stored level, which is posted instead.
            if ((int) score > 0) {
                // A higher score is stored. Otherwise the stored level is posted to the piece
                // leaderboard.
                if ((int) score > pos) {
                    baseActivity.prefs.edit().putInt("timerLastLevel", (int) score).apply();
                } else {
                    //post old score to leaderboard
                    baseActivity.saveScore(baseActivity.getString(R.string.leaderboard_piece),
                            pos);
                }
            } else {
                baseActivity.saveScore(baseActivity.getString(R.string.leaderboard_piece), pos);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
