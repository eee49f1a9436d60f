// Stand-in for Google sign-in's entry point Auth: GoogleSignInApi is the sign-in api
// (com.google.android.gms.auth.api.signin.internal.GoogleSignInApiImpl).
package com.google.android.gms.auth.api;

public class Auth {
    public static final Object GoogleSignInApi = new com.google.android.gms.auth.api.signin.internal.GoogleSignInApiImpl();
}
