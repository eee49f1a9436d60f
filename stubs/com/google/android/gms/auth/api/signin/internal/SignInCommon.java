// Stand-in for Google sign-in's common sign-in code (its name is obfuscated in the library; this one is
// descriptive): LOGGER is its logger, with the tag "GoogleSignIn".
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.logging.Logger;

public class SignInCommon {
    public static final Logger LOGGER = new Logger("GoogleSignIn");
}
