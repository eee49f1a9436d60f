// Stand-in for an R8-merged class (obfuscated name) of unrelated statics, each handing on to the stand-ins.
// Sign-in: a(activity, options) gives the sign-in client, b(object) checks it is not null, a(result, client) gives a
// pending result that already holds the result.
package b.w;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import c.d.b.b.b.a.d.d_2;
import c.d.b.b.d.n.e_2;
import c.d.b.b.d.n.h;

import java.util.Objects;

public class y {
    public static c.d.b.b.b.a.d.b_2 a(Activity activity, GoogleSignInOptions options) {
        return new c.d.b.b.b.a.d.b_2(activity, options);
    }

    public static Object b(Object reference) {
        return Objects.requireNonNull(reference);
    }

    public static h a(d_2 result, e_2 client) {
        h pending = new h();
        pending.b(result, result.b);
        return pending;
    }
}
