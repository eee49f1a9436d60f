/*
 * Failure callback that logs any exception under the leaderboard activity's tag; it does not store
 * the activity passed to its constructor.
 */
package app.billing;

import android.util.Log;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;

import com.google.android.gms.tasks.OnFailureListener;

public class FailureListener implements OnFailureListener {
    private static final String TAG = "Game_LBoard_Activity";

    public FailureListener(Game_LBoard_Activity est_short_main_game) {

    }

    @Override
    public void onFailure(Exception e) {
        Log.e(TAG, "onFailure: " + e);
    }
}
