// Stand-in for Google sign-in's sign-in api (the GoogleSignInApi role; the library's implementation has an
// obfuscated name, this one is descriptive): getSignInResultFromIntent(Intent) reads the result of the sign-in
// screen. An Intent that carries an account (extra "email") signs that account in, with the default games scopes,
// for an hour, and keeps it for this application (c.d.b.b.b.a.d.e.q, the Storage), so a later silent sign-in finds
// it. Any other result fails with status 12501 (sign-in cancelled).
package com.google.android.gms.auth.api.signin.internal;

import android.app.ActivityThread;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

import c.d.b.b.b.a.d.e.q;

import java.util.ArrayList;

public class GoogleSignInApiImpl {
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        // Reads a plain string extra where the library unparcels an account and status from the
        // Intent; a null Intent or empty email gives 12501.
        String email = data == null ? null : data.getStringExtra("email");
        if (email == null || email.isEmpty()) return new GoogleSignInResult(null, new Status(12501));
        GoogleSignInOptions options = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
        GoogleSignInAccount account = new GoogleSignInAccount(email,
                System.currentTimeMillis() / 1000L + 3600L, new ArrayList<>(options.getScopes()));
        q.a(ActivityThread.currentApplication()).saveDefaultGoogleSignInAccount(account, options);
        return new GoogleSignInResult(account, Status.RESULT_SUCCESS);
    }
}
