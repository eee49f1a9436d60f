// Stand-in for Google sign-in's GoogleSignInOptions, with the member names the code uses: q the default games
// sign-in options, c their scopes, d the account asked for (none), e "server auth code requested", f "force refresh
// token", h the server client id (none), G() the scopes.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions q = new GoogleSignInOptions(new Scope("games_lite"));
    public final ArrayList<Scope> c;
    public Account d;
    public boolean e;
    public boolean f;
    public String h;

    private GoogleSignInOptions(Scope... scopes) {
        c = new ArrayList<>(Arrays.asList(scopes));
    }

    public ArrayList<Scope> G() {
        return c;
    }
}
