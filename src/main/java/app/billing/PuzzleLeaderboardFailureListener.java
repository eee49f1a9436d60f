package app.billing;

import app.util.Utils;
import com.google.android.gms.tasks.OnFailureListener;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;

/**
 * Passes the exception, an "onFailure: " prefix and the Game_LBoard_Activity name to Utils.logFailure. The
 * activity argument is not kept.
 */
public class PuzzleLeaderboardFailureListener implements OnFailureListener {

    public PuzzleLeaderboardFailureListener(Game_LBoard_Activity activity) {

    }

    @Override
    public void onFailure(Exception e) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onFailure: ");
        Utils.logFailure( e, stringBuilder, "Game_LBoard_Activity");
    }
}
