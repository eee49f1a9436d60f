// Stand-in for Play Billing's broadcast manager (obfuscated name): a the context its receiver (b) registers with,
// a() the purchases listener. A purchases-updated broadcast passes on its response code, never a purchase.
package c.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class c_2 {
    public final Context a;
    public final b_2 b = new b_2();
    private final v listener;

    public c_2(Context context, v listener) {
        a = context;
        this.listener = listener;
    }

    public v a() {
        return listener;
    }

    public class b_2 extends BroadcastReceiver {
        public boolean b;

        @Override
        public void onReceive(Context context, Intent intent) {
            // The library reads the purchases from these extras; this stub always passes on null.
            listener.a(new s(c.a.a.b.a_2.b(intent.getExtras(), "BillingBroadcastManager"),
                    c.a.a.b.a_2.a(intent.getExtras(), "BillingBroadcastManager")), null);
        }
    }
}
