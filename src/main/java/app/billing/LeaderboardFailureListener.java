/*
 * Logs a failed leaderboard task through Utils.logFailure, tagged with the activity's name; the
 * activity passed to the constructor is not kept.
 */
package app.billing;

import app.util.Utils;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;
import com.google.android.gms.tasks.OnFailureListener;

public class LeaderboardFailureListener implements OnFailureListener {

    public LeaderboardFailureListener(Game_LBoard_Activity game_l_board_activity) {}

    @Override
    public void onFailure(Exception e) {
        Utils.logFailure(e, Utils.newBuilder("onFailure: "), "Game_LBoard_Activity");
    }
}
