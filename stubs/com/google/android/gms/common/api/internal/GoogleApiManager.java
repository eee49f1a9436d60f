// Stand-in for Play services' GoogleApiManager (its type is not named in the code): execute(api, kind, call, source,
// mapper) (a descriptive name; the library's is obfuscated) runs a task call here, in-process; the call completes the
// task source.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.games.internal.LeaderboardIntentCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public class GoogleApiManager {
    public void execute(GoogleApi<?> api, int kind, LeaderboardIntentCall call, TaskCompletionSource<Object> source,
            PendingResultUtil.StatusConverter mapper) {
        // Runs synchronously here; the library hands it to its own thread.
        call.doExecute(source);
    }
}
