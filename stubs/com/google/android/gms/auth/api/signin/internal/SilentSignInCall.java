// Stand-in for Google sign-in's silent sign-in call (an ApiMethodImpl; its name is obfuscated in the library, this
// one is descriptive): run by the api client, it gives the account kept for this application (c.d.b.b.b.a.d.e.q, the
// Storage), or fails with status 4 (sign-in required) when none is kept.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

import c.d.b.b.b.a.d.e.q;

public class SilentSignInCall extends BaseImplementation.ApiMethodImpl {
    private final Context context;

    public SilentSignInCall(GoogleApiClient client, Context context, GoogleSignInOptions options) {
        this.context = context;
    }

    @Override
    public void doExecute() {
        // Only reads the stored account, with the client and options ignored; the library's call
        // goes to the sign-in service.
        GoogleSignInAccount account = q.a(context).b();
        Status status = account != null ? Status.RESULT_SUCCESS : new Status(4);
        setResult(new GoogleSignInResult(account, status), status);
    }
}
