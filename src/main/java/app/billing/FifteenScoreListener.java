package app.billing;

import com.ralvadex.Mathgames.braintraining.R;

public class FifteenScoreListener implements c.d.b.b.m.e_2 {
    public final BaseActivity activity;

    public FifteenScoreListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a( Object result) {
        c.d.b.b.h.a_2 data = (c.d.b.b.h.a_2) result;
        try {

            // No score on the board yet: the local one is submitted.
            if (data.a == null) {
                activity.saveScore(activity.getString(R.string.leaderboard_fifteen), activity.leaderboardStore.getPuzzle15BestScore(activity) * 1000);
                return;
            }
            long ls=((c.d.b.b.h.j.b_2) data.a).H();
            String ln=String.valueOf(((c.d.b.b.h.j.b_2) data.a).I());
            // Times are lower-is-better. Example: 90,500 ms gives 90 s.
            int total_time = (int) (ls / 1000L); // Get the value in seconds
            int minutes = total_time / 60;
            int seconds = total_time % 60;

            // A local best of 0 or less means none, so the remote time is stored. A remote time
            // that is equal or slower makes the local best get submitted in milliseconds.
            if (total_time >= activity.leaderboardStore.getPuzzle15BestScore(activity) && activity.leaderboardStore.getPuzzle15BestScore(activity) > 0)
                activity.saveScore(activity.getString(R.string.leaderboard_fifteen), activity.leaderboardStore.getPuzzle15BestScore(activity) * 1000);
            else
                activity.leaderboardStore.setPuzzle15BestScore(activity, total_time);

        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }
}
