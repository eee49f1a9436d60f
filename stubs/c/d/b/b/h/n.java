// Stand-in for Play Games' "leaderboard Intent" call (obfuscated name): a(source) completes the task source with an
// Intent for board a (extra "leaderboard_id"), one that no app on this machine answers.
package c.d.b.b.h;

import android.content.Intent;

public class n {
    public final String a;

    public n(String board) {
        a = board;
    }

    public void a(c.d.b.b.m.h<Object> source) {
        source.b(new Intent("c.d.b.b.h.SHOW_LEADERBOARD").putExtra("leaderboard_id", a));
    }
}
