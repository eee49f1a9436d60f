// Stand-in for an R8-merged class (obfuscated name) of unrelated statics, each handing on to the stand-ins.
// Sign-in: a(activity, options) gives the sign-in client, b(object) checks it is not null, a(result, client) gives a
// pending result that already holds the result. Ads: a(context, appId) starts the ads library (nothing to start
// here); f(context) gives the rewarded video ad; a(activity), b(activity) and i() attach, resume and show the
// interstitial ad, of which there is never one, so they do nothing.
package b.w;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import c.d.b.b.b.a.d.d_2;
import c.d.b.b.d.n.e_2;
import c.d.b.b.d.n.h;
import c.d.b.b.i.a.tf;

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

    public static void a(Context context, String appId) {
    }

    public static c.d.b.b.a.v.b_2 f(Context context) {
        return new tf();
    }

    public static void a(Activity activity) {
    }

    public static void b(Activity activity) {
    }

    public static void i() {
    }
}
