package app.billing;

import c.a.b.a.a_2;
import com.google.android.gms.tasks.OnFailureListener;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;

/**
 * Passes the exception, an "onFailure: " prefix and the Game_LBoard_Activity name to a_2.a. The
 * activity argument is not kept.
 */
public class UntangleLeaderboardFailureListener implements OnFailureListener {

    public UntangleLeaderboardFailureListener(Game_LBoard_Activity activity) {

    }

    @Override
    public void onFailure(Exception e) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onFailure: ");
        a_2.a( e, stringBuilder, "Game_LBoard_Activity");
    }
}
