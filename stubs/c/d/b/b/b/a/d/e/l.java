// Stand-in for Google sign-in's silent sign-in call (obfuscated name): run by the api client, it gives the account
// kept for this application (q), or fails with status 4 (sign-in required) when none is kept.
package c.d.b.b.b.a.d.e;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import c.d.b.b.b.a.d.d_2;
import c.d.b.b.d.n.e_2;

public class l extends c.d.b.b.d.n.p.d_2 {
    private final Context context;

    public l(e_2 client, Context context, GoogleSignInOptions options) {
        this.context = context;
    }

    @Override
    public void f() {
        GoogleSignInAccount account = q.a(context).b();
        Status status = account != null ? Status.f : new Status(4);
        b(new d_2(account, status), status);
    }
}
