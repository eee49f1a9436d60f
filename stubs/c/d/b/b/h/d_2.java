// Stand-in for Play Games' leaderboards client (obfuscated name), an api (c.d.b.b.d.n.d_2) for the signed-in account.
// a(board, timeSpan, collection) loads the current player's score on a board: the one last submitted there from this
// application (c.d.b.b.i.i.f), or no score when none was. k and l convert a score submission's pending result into a
// task (c.d.b.b.h.i.g): k gives its result, l turns a failed status into an error.
package c.d.b.b.h;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import c.d.b.b.d.p.r;
import c.d.b.b.h.j.b_2;
import c.d.b.b.m.g;
import c.d.b.b.m.h;

public class d_2 extends c.d.b.b.d.n.d_2<GoogleSignInAccount> {
    public static final r.a_2 k = new r.a_2() {
        public Object a(Object result) {
            return result;
        }
    };
    public static final r.b_2 l = r.a;

    public d_2(Activity activity, GoogleSignInAccount account) {
        super(activity, account);
    }

    public g<a_2<b_2>> a(String board, int timeSpan, int collection) {
        h<a_2<b_2>> source = new h<>();
        Long score = c.d.b.b.i.i.f.b(a).get(board);
        source.b(new a_2<>(score == null ? null : new b_2(score)));
        return source.a;
    }
}
