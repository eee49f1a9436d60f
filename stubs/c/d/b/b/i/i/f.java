// Stand-in for Play Games' leaderboards api (obfuscated name), in place of the game's leaderboard server:
// a(client, board, score) submits a score; the last one submitted to each board is kept in memory per application.
// b(context) (added) gives the application's kept scores by board, for the leaderboards client to load.
package c.d.b.b.i.i;

import android.content.Context;

import com.google.android.gms.common.api.Status;

import c.d.b.b.d.n.e_2;
import c.d.b.b.d.n.h;
import c.d.b.b.h.j.g;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class f implements c.d.b.b.h.j.f {
    private static final Map<Context, Map<String, Long>> kept = new WeakHashMap<>();

    public static synchronized Map<String, Long> b(Context context) {
        Context app = context.getApplicationContext();
        Map<String, Long> scores = kept.get(app);
        if (scores == null) kept.put(app, scores = new HashMap<>());
        return scores;
    }

    public h a(e_2 client, String board, long score) {
        b(client.b).put(board, score);
        h pending = new h();
        pending.b(new g(board, score), Status.f);
        return pending;
    }
}
