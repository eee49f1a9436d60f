/*
 * Acknowledges one purchase through the manager's billingClient and reports early failures to the
 * given listener. run fills a params object with the payload and the token. It then checks three
 * things in order: that the client is ready, that a params value is non-empty, and client.n. Each
 * failing check hands the listener one fixed result and stops.
 */
package app.billing;

import android.text.TextUtils;

import java.util.concurrent.Future;

public class AcknowledgePurchaseTask implements Runnable {
    public final BillingManager manager;
    public final String purchaseToken;
    public final String developerPayload;
    public final c.a.a.a.b_2 listener;

    public AcknowledgePurchaseTask(BillingManager managerReference, String token, String developerPayload, c.a.a.a.b_2 acknowledgeListener) {

        manager = managerReference;
        purchaseToken = token;
        this.developerPayload = developerPayload;
        listener = acknowledgeListener;

    }

    @Override
    public void run() {
        c.a.a.a.a_2 acknowledgePurchaseParams = new c.a.a.a.a_2(null);
        acknowledgePurchaseParams.a = this.developerPayload;
        acknowledgePurchaseParams.b = this.purchaseToken;
        c.a.a.a.l client = (c.a.a.a.l) manager.billingClient;

        if (!client.a()) {
            c.a.a.a.s clientNotReady = c.a.a.a.t.m;
            listener.a(clientNotReady);
            return;
        } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a())) {
            c.a.a.b.a_2.b("BillingClient", "Please provide a valid purchase token.");
            c.a.a.a.s IllegalArgument1 = c.a.a.a.t.h;
            listener.a(IllegalArgument1);
            return;
        } else if (!client.n) {
            c.a.a.a.s FeaureNotSupport = c.a.a.a.t.b;
            listener.a(FeaureNotSupport);

        } else {
            // The listener goes both to the scheduled work and to the timeout object, with a 30000
            // ms limit; when scheduling returns null, the listener gets client.b() instead.
            final Future future = client.a(new c.a.a.a.j(client, acknowledgePurchaseParams, listener), 30000L, new c.a.a.a.k(listener));
            if (future != null) {
                return;
            }
            c.a.a.a.s CantAcknow = client.b();
            listener.a(CantAcknow);

        }
    }
}
