// Stand-in for Play Games' leaderboards api (LeaderboardsImpl), in place of the game's leaderboard server:
// submitScoreImmediate(client, board, score) submits a score; the last one submitted to each board is kept in memory
// per application. keptScores(context) (added) gives the application's kept scores by board, for the leaderboards
// client to load.
package com.google.android.gms.games.internal.api;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class LeaderboardsImpl implements Leaderboards {
    private static final Map<Context, Map<String, Long>> kept = new WeakHashMap<>();

    public static synchronized Map<String, Long> keptScores(Context context) {
        Context app = context.getApplicationContext();
        Map<String, Long> scores = kept.get(app);
        if (scores == null) kept.put(app, scores = new HashMap<>());
        return scores;
    }

    public PendingResult submitScoreImmediate(GoogleApiClient client, String board, long score) {
        // Overwrites the kept score with every submission, even a worse one; the library's
        // leaderboards keep each player's best score.
        keptScores(client.context).put(board, score);
        PendingResult pending = new PendingResult();
        pending.setResult(new ScoreSubmissionData(board, score), Status.RESULT_SUCCESS);
        return pending;
    }
}
