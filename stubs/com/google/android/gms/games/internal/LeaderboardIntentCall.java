// Stand-in for Play Games' "leaderboard Intent" call (a TaskApiCall; its name is obfuscated in the library, this one
// is descriptive): doExecute(source) completes the task source with an Intent for board leaderboardId (extra
// "leaderboard_id"), one that no app on this machine answers.
package com.google.android.gms.games.internal;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class LeaderboardIntentCall {
    public final String leaderboardId;

    public LeaderboardIntentCall(String board) {
        leaderboardId = board;
    }

    public void doExecute(TaskCompletionSource<Object> source) {
        source.setResult(new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES").putExtra("leaderboard_id", leaderboardId));
    }
}
