// Stand-in for Play services' PendingResult (obfuscated name): c the result and d its status, set once by
// b(result, status); a(listener) hands the completed pending result to a status listener (c.d.b.b.d.p.c0), at once
// when it is already complete.
package c.d.b.b.d.n;

import com.google.android.gms.common.api.Status;

import c.d.b.b.d.p.c0;

import java.util.ArrayList;
import java.util.List;

public class h {
    public Object c;
    public Status d;
    private final List<c0> waiting = new ArrayList<>();

    public void a(c0 listener) {
        if (d != null) listener.a(this);
        else waiting.add(listener);
    }

    public void b(Object result, Status status) {
        c = result;
        d = status;
        for (c0 listener : waiting) listener.a(this);
        waiting.clear();
    }
}
