// Stand-in for LocalBroadcastManager (obfuscated name): broadcasts within one application, in-process. a(Context)
// gives the application's manager; a(receiver, filter) registers a receiver, a(receiver) unregisters it. A null
// receiver is ignored.
package b.r.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class a_2 {
    private static final Map<Context, a_2> all = new WeakHashMap<>();
    private final WeakReference<Context> app;
    private final List<BroadcastReceiver> receivers = new ArrayList<>();
    private final List<IntentFilter> filters = new ArrayList<>();

    private a_2(Context app) {
        this.app = new WeakReference<>(app);
    }

    public static synchronized a_2 a(Context context) {
        Context app = context.getApplicationContext();
        a_2 manager = all.get(app);
        if (manager == null) all.put(app, manager = new a_2(app));
        return manager;
    }

    public synchronized void a(BroadcastReceiver receiver, IntentFilter filter) {
        if (receiver == null) return;
        receivers.add(receiver);
        filters.add(filter);
    }

    public synchronized void a(BroadcastReceiver receiver) {
        for (int k = receivers.size() - 1; k >= 0; k--) {
            if (receivers.get(k) == receiver) {
                receivers.remove(k);
                filters.remove(k);
            }
        }
    }
}
