package app.billing;

import android.util.Log;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;

public class FailureListener implements c.d.b.b.m.d_2 {
    private static final String TAG = "Game_LBoard_Activity";

    public FailureListener(Game_LBoard_Activity est_short_main_game) {

    }

    @Override
    public void a(Exception e) {
        Log.e(TAG, "onFailure: " + e);
    }
}
