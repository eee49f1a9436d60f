// Stand-in for Play Games' Leaderboards api; com.google.android.gms.games.internal.api.LeaderboardsImpl is the
// working one.
package com.google.android.gms.games.leaderboard;

public interface Leaderboards {
}
