// Stand-in for Play services' GoogleApi (obfuscated name), the base of the sign-in and leaderboard clients: a the
// application context, c_4 the api's options, g_2 its api client, h_3 the status-to-error converter, i_2 the call
// manager.
package c.d.b.b.d.n;

import android.content.Context;

import c.d.b.b.d.p.r;

public class d_2<O> {
    public final Context a;
    public final O c_4;
    public final e_2 g_2;
    public final r.b_2 h_3 = r.a;
    public final g i_2 = new g();

    public d_2(Context context, O options) {
        a = context.getApplicationContext();
        c_4 = options;
        g_2 = new e_2(a);
    }
}
