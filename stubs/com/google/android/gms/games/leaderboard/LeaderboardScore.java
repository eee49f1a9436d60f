// Stand-in for Play Games' LeaderboardScore: getRawScore() the raw score, getDisplayScore() the score as shown.
package com.google.android.gms.games.leaderboard;

public class LeaderboardScore {
    private final long score;

    public LeaderboardScore(long score) {
        this.score = score;
    }

    public long getRawScore() {
        return score;
    }

    public String getDisplayScore() {
        // Plain digits; the library gives the board's formatted score.
        return String.valueOf(score);
    }
}
