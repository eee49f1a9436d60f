package app.billing;

import app.util.Utils;
import c.d.b.b.m.d_2;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;

/**
 * Passes the exception, an "onFailure: " prefix and the Game_LBoard_Activity name to Utils.logFailure. The
 * activity argument is not kept.
 */
public class UntangleLeaderboardFailureListener implements d_2 {

    public UntangleLeaderboardFailureListener(Game_LBoard_Activity activity) {

    }

    @Override
    public void a(Exception e) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onFailure: ");
        Utils.logFailure( e, stringBuilder, "Game_LBoard_Activity");
    }
}
