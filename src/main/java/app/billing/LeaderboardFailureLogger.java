/*
 * Logs a failed leaderboard task through Utils.logFailure with an onFailure prefix and the
 * activity's tag; the constructor ignores the activity it is given.
 */
package app.billing;

import app.util.Utils;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;
import com.google.android.gms.tasks.OnFailureListener;

public class LeaderboardFailureLogger implements OnFailureListener {
    public LeaderboardFailureLogger(Game_LBoard_Activity game_l_board_activity) {

    }

    @Override
    public void onFailure(Exception e) {
        Utils.logFailure(e, Utils.newBuilder("onFailure: "), "Game_LBoard_Activity");
    }
}
