// Stand-in for Google sign-in's GoogleSignInClient (obfuscated name), an api (c.d.b.b.d.n.d_2) over the sign-in
// options. b() gives the sign-in Intent, one that no app on this machine answers; its result comes back through the
// sign-in api (c.d.b.b.b.a.d.e.g). c() is the sign-in mode: 1, silent sign-in runs in-process (3 would mean that every
// silent sign-in fails with "sign-in required"). j_2 turns a sign-in result (d_2) into its account.
package c.d.b.b.b.a.d;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class b_2 extends c.d.b.b.d.n.d_2<GoogleSignInOptions> {
    public static final a_2 j_2 = new a_2();

    public b_2(Context context, GoogleSignInOptions options) {
        super(context, options);
    }

    public Intent b() {
        return new Intent("c.d.b.b.b.a.d.SIGN_IN");
    }

    public int c() {
        return 1;
    }

    public static class a_2 implements c.d.b.b.d.p.r.a_2 {
        public Object a(Object result) {
            return ((d_2) result).c;
        }
    }
}
