// Stand-in for Play Games' LeaderboardsClient, an api (GoogleApi) for the signed-in account.
// loadCurrentPlayerLeaderboardScore(board, timeSpan, collection) loads the current player's score on a board: the one
// last submitted there from this application (internal.api.LeaderboardsImpl), or no score when none was.
// SUBMIT_RESULT_CONVERTER and SUBMIT_STATUS_CONVERTER (descriptive names; the library's are obfuscated) convert a
// score submission's pending result into a task (internal.PendingResultTasks): the first gives its result, the second
// turns a failed status into an error.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.games.internal.api.LeaderboardsImpl;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class LeaderboardsClient extends GoogleApi<GoogleSignInAccount> {
    public static final PendingResultUtil.ResultConverter SUBMIT_RESULT_CONVERTER = new PendingResultUtil.ResultConverter() {
        public Object convert(Object result) {
            return result;
        }
    };
    public static final PendingResultUtil.StatusConverter SUBMIT_STATUS_CONVERTER = PendingResultUtil.DEFAULT_STATUS_CONVERTER;

    public LeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        super(activity, account);
    }

    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String board, int timeSpan, int collection) {
        TaskCompletionSource<AnnotatedData<LeaderboardScore>> source = new TaskCompletionSource<>();
        // Looks up only the last score kept in memory for this board, with timeSpan and collection
        // ignored; the library loads the player's score from the games server.
        Long score = LeaderboardsImpl.keptScores(context).get(board);
        source.setResult(new AnnotatedData<>(score == null ? null : new LeaderboardScore(score)));
        return source.getTask();
    }
}
