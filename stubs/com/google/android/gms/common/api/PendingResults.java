// Stand-in for Play services' PendingResults: immediatePendingResult(result, client) gives a pending result that
// already holds the sign-in result, with its status.
package com.google.android.gms.common.api;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public class PendingResults {
    public static PendingResult immediatePendingResult(GoogleSignInResult result, GoogleApiClient client) {
        PendingResult pending = new PendingResult();
        pending.setResult(result, result.getStatus());
        return pending;
    }
}
