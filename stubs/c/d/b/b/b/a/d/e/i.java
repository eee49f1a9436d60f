// Stand-in for Google sign-in's logger holder (obfuscated name): a is its logger; a(message) logs it at debug level.
package c.d.b.b.b.a.d.e;

import android.util.Log;

public class i {
    public static final i a = new i();

    public void a(String message) {
        Log.d("GoogleSignIn", message);
    }
}
