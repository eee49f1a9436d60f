// Stand-in for Play services' GoogleApiClient (obfuscated name): b its application context; a(call) runs an api call
// (c.d.b.b.d.n.p.d_2) here, in-process, and gives it back.
package c.d.b.b.d.n;

import android.content.Context;

public class e_2 {
    public final Context b;

    public e_2(Context context) {
        b = context;
    }

    public <T extends c.d.b.b.d.n.p.d_2> T a(T call) {
        call.f();
        return call;
    }
}
