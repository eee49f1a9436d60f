package app.billing;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;

public class ScoreSuccessListener2 implements c.d.b.b.m.e_2 {
    public final Game_LBoard_Activity activity;

    public ScoreSuccessListener2(Game_LBoard_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        c.d.b.b.h.a_2 result = (c.d.b.b.h.a_2) o;
        try {
            final long scoreVal = ((c.d.b.b.h.j.b_2) result.a).H();
            final String displayScore = String.valueOf(((c.d.b.b.h.j.b_2) result.a).I());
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
