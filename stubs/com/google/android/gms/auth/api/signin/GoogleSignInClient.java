// Stand-in for Google sign-in's GoogleSignInClient, an api (GoogleApi) over the sign-in options. getSignInIntent()
// gives the sign-in Intent, one that no app on this machine answers; its result comes back through the sign-in api
// (internal.GoogleSignInApiImpl). signInMode() is the sign-in mode: 1, silent sign-in runs in-process (3 would mean
// that every silent sign-in fails with "sign-in required"). ACCOUNT_CONVERTER turns a sign-in result
// (GoogleSignInResult) into its account. signInMode, AccountConverter and ACCOUNT_CONVERTER are descriptive names:
// the library's own are obfuscated.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.PendingResultUtil;

public class GoogleSignInClient extends GoogleApi<GoogleSignInOptions> {
    public static final AccountConverter ACCOUNT_CONVERTER = new AccountConverter();

    public GoogleSignInClient(Context context, GoogleSignInOptions options) {
        super(context, options);
    }

    public Intent getSignInIntent() {
        // A bare action Intent with no sign-in options, unlike the library's, which targets its
        // sign-in activity with the options attached.
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public int signInMode() {
        return 1;
    }

    public static class AccountConverter implements PendingResultUtil.ResultConverter {
        public Object convert(Object result) {
            return ((GoogleSignInResult) result).getSignInAccount();
        }
    }
}
