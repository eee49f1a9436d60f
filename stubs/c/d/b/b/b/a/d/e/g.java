// Stand-in for Google sign-in's sign-in api (obfuscated name): a(Intent) reads the result of the sign-in screen. An
// Intent that carries an account (extra "email") signs that account in, with the default games scopes,
// for an hour, and keeps it for this application (q), so a later silent sign-in finds it. Any other result fails
// with status 12501 (sign-in cancelled).
package c.d.b.b.b.a.d.e;

import android.app.ActivityThread;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import c.d.b.b.b.a.d.d_2;

import java.util.ArrayList;

public class g {
    public d_2 a(Intent data) {
        String email = data == null ? null : data.getStringExtra("email");
        if (email == null || email.isEmpty()) return new d_2(null, new Status(12501));
        GoogleSignInOptions options = GoogleSignInOptions.q;
        GoogleSignInAccount account = new GoogleSignInAccount(email,
                System.currentTimeMillis() / 1000L + 3600L, new ArrayList<>(options.c));
        q.a(ActivityThread.currentApplication()).a(account, options);
        return new d_2(account, Status.f);
    }
}
