package app.billing;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;

public class TimerSuccessListener implements c.d.b.b.m.e_2 {
    public final Game_LBoard_Activity activity;

    public TimerSuccessListener(Game_LBoard_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        c.d.b.b.h.a_2 result = (c.d.b.b.h.a_2) o;
        try {
            final long miliSecVal = ((c.d.b.b.h.j.b_2) result.a).H();
            final String displayTime = String.valueOf(((c.d.b.b.h.j.b_2) result.a).I());

            int totalSec = (int) (miliSecVal / 1000);
            int minVal = totalSec / 60;
            int secVal = totalSec % 60;
            if (secVal < 10) {
                activity.calcoBestText.setText(minVal + ":" + "0" + secVal);
            } else {
                activity.calcoBestText.setText(minVal + ":" + secVal);
            }

            long howLong = totalSec;

            if (howLong < (activity.leaderboardStore.getBestTime(activity)) || activity.leaderboardStore.getRecordCount(activity) <= 0) {
                activity.leaderboardStore.saveBestTime(activity, howLong);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
