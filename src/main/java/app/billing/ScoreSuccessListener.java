package app.billing;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;

/**
 * Shows the leaderboard score and raises the local puzzle best when the remote one is higher. A
 * null result part is caught and only printed.
 */
public class ScoreSuccessListener implements c.d.b.b.m.e_2 {
    public final Game_LBoard_Activity activity;

    public ScoreSuccessListener(Game_LBoard_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a( Object result) {
        c.d.b.b.h.a_2 data = (c.d.b.b.h.a_2) result;
        try {

            long ls=((c.d.b.b.h.j.b_2) data.a).H();

            String ln=String.valueOf(((c.d.b.b.h.j.b_2) data.a).I());
            activity.eqPuzzleBestText.setText(String.valueOf(ls));
            if((int)ls>activity.leaderboardStore.getPuzzleBestScore(activity)){
                activity.leaderboardStore.setPuzzleBestScore(activity, (int) ls);
            }

        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }
}
