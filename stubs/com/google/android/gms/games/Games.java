// Stand-in for Play Games' entry point Games: getLeaderboardsClient(activity, account) gives the leaderboards client;
// Leaderboards is the leaderboards api (internal.api.LeaderboardsImpl).
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.internal.api.LeaderboardsImpl;
import com.google.android.gms.games.leaderboard.Leaderboards;

public class Games {
    public static final Leaderboards Leaderboards = new LeaderboardsImpl();

    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        return new LeaderboardsClient(activity, account);
    }
}
