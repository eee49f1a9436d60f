// Stand-in for Play Games' ScoreSubmissionData: leaderboardId the board, rawScore the score submitted.
package com.google.android.gms.games.leaderboard;

public class ScoreSubmissionData {
    /**
     * The real class has getters and no public fields.
     */
    public final String leaderboardId;
    public final long rawScore;

    public ScoreSubmissionData(String board, long score) {
        leaderboardId = board;
        rawScore = score;
    }
}
