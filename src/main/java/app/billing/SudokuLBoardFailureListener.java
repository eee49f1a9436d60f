/*
 * Task failure listener for the leaderboard screen: the exception's message goes to the debug log
 * after the onFailure prefix, and a null message shows as the text null. Nothing is retried or
 * shown to the user.
 */
package app.billing;

import android.util.Log;

import com.ralvadex.Mathgames.braintraining.Game_LBoard_Activity;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs a failed request under the Game_LBoard_Activity tag. The activity passed in is not kept.
 */
public class SudokuLBoardFailureListener
        implements OnFailureListener {
    public SudokuLBoardFailureListener(Game_LBoard_Activity leaderboardActivity) {
    }

    @Override
    public void onFailure(Exception exception) {
        Log.d("Game_LBoard_Activity", "onFailure: " + exception.getMessage());
    }
}
