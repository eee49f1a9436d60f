// Stand-in for Google sign-in's GoogleSignInResult (obfuscated name): b its status, c the account (null unless it
// succeeded).
package c.d.b.b.b.a.d;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class d_2 {
    public final Status b;
    public final GoogleSignInAccount c;

    public d_2(GoogleSignInAccount account, Status status) {
        b = status;
        c = account;
    }
}
