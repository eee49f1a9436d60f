// Stand-in for Google sign-in's GoogleSignInAccount: getEmail() the e-mail, getGrantedScopes() the granted scopes;
// i the time its sign-in expires (seconds) and o the clock (a c.d.b.b.d.t.c_2) keep the obfuscated names that the
// saved account's expiry check in BaseActivity uses.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import c.d.b.b.d.t.c_2;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoogleSignInAccount {
    public static final Object o = new c_2();
    private final String email;
    public final long i;
    private final List<Scope> grantedScopes;

    public GoogleSignInAccount(String email, long expirySeconds, List<Scope> scopes) {
        this.email = email;
        i = expirySeconds;
        grantedScopes = scopes;
    }

    public String getEmail() {
        return email;
    }

    public Set<Scope> getGrantedScopes() {
        return new HashSet<>(grantedScopes);
    }
}
