// Stand-in for Google sign-in's GoogleSignInOptions: DEFAULT_GAMES_SIGN_IN the default games sign-in options,
// getScopes() their scopes, getAccount() the account asked for (none), isServerAuthCodeRequested(),
// isForceCodeForRefreshToken() (both false) and getServerClientId() (none).
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions(new Scope("games_lite"));
    private final ArrayList<Scope> scopes;
    private Account account;
    private boolean serverAuthCodeRequested;
    private boolean forceCodeForRefreshToken;
    private String serverClientId;

    private GoogleSignInOptions(Scope... scopes) {
        this.scopes = new ArrayList<>(Arrays.asList(scopes));
    }

    public ArrayList<Scope> getScopes() {
        return scopes;
    }

    public Account getAccount() {
        return account;
    }

    public boolean isServerAuthCodeRequested() {
        return serverAuthCodeRequested;
    }

    public boolean isForceCodeForRefreshToken() {
        return forceCodeForRefreshToken;
    }

    public String getServerClientId() {
        return serverClientId;
    }
}
