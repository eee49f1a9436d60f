// Stand-in for Play Games' entry point (Games, obfuscated name): a(activity, account) gives the leaderboards client
// (d_2); h is the leaderboards api (c.d.b.b.i.i.f).
package c.d.b.b.h;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class c_2 {
    public static final c.d.b.b.h.j.f h = new c.d.b.b.i.i.f();

    public static d_2 a(Activity activity, GoogleSignInAccount account) {
        return new d_2(activity, account);
    }
}
