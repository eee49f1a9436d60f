package app.billing;

import com.ralvadex.Mathgames.braintraining.R;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Keeps "timerLastLevel" in prefs in step with the received level.
 */
public class TimerLevelSuccessListener
        implements OnSuccessListener {
    public final BaseActivity baseActivity;

    public TimerLevelSuccessListener(BaseActivity activity) {
        baseActivity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        AnnotatedData scoreData = (AnnotatedData) object;
        try {
            // No score on the board yet: the local one is submitted.
            if (scoreData.get() == null) {
                baseActivity.saveScore(baseActivity.getString(R.string.leaderboard_piece), baseActivity.prefs.getInt("timerLastLevel", 0));
                return;
            }
            long score = ((LeaderboardScore) scoreData.get()).getRawScore();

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
