// Stand-in for Google sign-in's GoogleSignInAccount, with the member names the code uses: e the e-mail, i the time
// its sign-in expires (seconds), k the granted scopes, o the clock (a c.d.b.b.d.t.c_2).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import c.d.b.b.d.t.c_2;

import java.util.List;

public class GoogleSignInAccount {
    public static final Object o = new c_2();
    public final String e;
    public final long i;
    public final List<Scope> k;

    public GoogleSignInAccount(String email, long expirySeconds, List<Scope> scopes) {
        e = email;
        i = expirySeconds;
        k = scopes;
    }
}
