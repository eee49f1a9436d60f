/*
 * Handles in-app purchasing of "free_version" for MainActivity. It connects billingClient,
 * restores owned purchases, loads sku details, launches the buy flow and turns purchase results
 * into the bought flag and the remove-ads and share button states. The constructor starts a
 * connection whose success callback sets connected, runs queryPurchases and then requests
 * "free_version" details into skuDetails. Later work goes through executeWhenReady, which runs at
 * once when connected and otherwise reconnects first. Owned but unacknowledged purchases are
 * acknowledged through AcknowledgePurchaseTask.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivity;
import com.ralvadex.Mathgames.braintraining.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public class BillingManager implements c.a.a.a.v {
    /**
     * Cast from the constructor's Activity; every purchase result handled here drives its
     * setBuyFlag and its remove-ads and share buttons.
     */
    public MainActivity activity;
    /**
     * Created once in the constructor and cast back to c.a.a.a.l at each use. The methods below
     * read and write that object's fields directly.
     */
    public c.a.a.a.d_2 billingClient;
    /**
     * Set true by a setup result with code 0; executeWhenReady and the purchase handler read it to
     * skip reconnecting.
     */
    public boolean connected = false;
    /**
     * Every sku details response appends to this list. Each successful setup requests
     * "free_version" again, so repeated connections can add duplicate entries.
     */
    public List<c.a.a.a.w> skuDetails = new ArrayList<>();
    /**
     * Code of the most recent setup result, stored whether or not it was 0.
     */
    public int responseCode;

    /**
     * Code 0 with a list means purchases to apply. Other codes only log, except code 7, which
     * still sets the buy flag for owned "free_version" purchases.
     */
    @Override
    public void a(c.a.a.a.s result, List<c.a.a.a.u> list) {
        int responseCode = result.a;
        if (responseCode == 0 && list != null) {
            // Each "free_version" purchase whose purchaseState is not 4 marks the app as bought
            // and swaps remove-ads for share; a missing state reads as 1 and so counts as bought.
            // The test runs per entry, so the last entry in the list settles the final button
            // state.
            for (c.a.a.a.u purchase : list) {
                // purchaseState 4 keeps the remove-ads button shown
                if (purchase.a().equals("free_version") && purchase.c.optInt("purchaseState", 1) != 4) {
                    activity.setBuyFlag();
                    activity.removeAdsButton.setVisibility(View.GONE);
                    activity.shareButton.setVisibility(View.VISIBLE);
                    // A missing "acknowledged" key counts as acknowledged, so acknowledgement runs
                    // only when the JSON explicitly holds false.
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        JSONObject purchaseJson = purchase.c;
                        String tokenKey = "purchaseToken";
                        // Prefers a "token" key and falls back to "purchaseToken"; when neither
                        // exists, optString yields an empty string, which reaches the task
                        // unchanged.
                        String purchaseToken = purchaseJson.optString("token", purchaseJson.optString(tokenKey));
                        String developerPayload = purchase.c.optString("developerPayload");
                        AcknowledgeListener acknowledgeListener = new AcknowledgeListener(this);
                        Runnable acknowledgePurchaseTask = new AcknowledgePurchaseTask(this, purchaseToken, developerPayload, acknowledgeListener);
                        // When connected, the task runs on this thread; otherwise it becomes the
                        // onReady of a new connection and runs only if that setup reports code 0.
                        if (connected) {
                            acknowledgePurchaseTask.run();
                        } else {
                            startConnection(acknowledgePurchaseTask);
                        }
                    }
                } else {
                    // Any other purchase, whether another sku or state 4, shows remove-ads and
                    // hides share again.
                    activity.removeAdsButton.setVisibility(View.VISIBLE);
                    activity.shareButton.setVisibility(View.GONE);
                }
            }
        } else {
            int errorCode = result.a;
            if (errorCode == 1) {
                Log.d("BillingManager", "onPurchasesUpdated: " + "Purchage Canceled" + result.a);
            } else if (errorCode == 7) {
                // Code 7 applies the same sku and state test as above but only sets the buy flag;
                // the buttons stay as they are.
                if (list != null) {
                    for (c.a.a.a.u purchase2 : list) {
                        if (purchase2.a().equals("free_version") && purchase2.c.optInt("purchaseState", 1) != 4) {
                            Log.d("BillingManager", "onPurchasesUpdated: Item Already bought");
                            activity.setBuyFlag();
                        }
                    }
                }
            } else {
                Log.d("BillingManager", "onPurchasesUpdated: " + "error" + result.a);
            }
        }
    }

    /**
     * Rejects null, then casts to MainActivity, so any other Activity fails with
     * ClassCastException before a client exists. The first connection's onReady restores owned
     * purchases.
     */
    public BillingManager(Activity service) {
        if (service == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        activity = (MainActivity) service;
        c.a.a.a.l client = new c.a.a.a.l(service, 0, 0, true, this);
        billingClient = client;

        startConnection(new Runnable() {
            @Override
            public void run() {
                queryPurchases();
            }
        });
    }

    /**
     * One state listener reports every outcome: code 0 sets connected, runs onReady and queues a
     * details query, and responseCode records every code. A ready client, a client still
     * connecting (state 1) or a closed client (state 3) gets an answer at once without binding.
     * Otherwise the method binds the store's billing service, and on failure it resets the state
     * to 0 and reports t.c_4.
     */
    public void startConnection(final Runnable onReady) {
        c.a.a.a.q billingClientStateListener = new c.a.a.a.q() {
            @Override
            public void a(c.a.a.a.s result) {
                if (result.a == 0) {
                    // connected must be set before onReady runs: onReady bodies go through
                    // executeWhenReady, which would otherwise start yet another connection.
                    connected = true;
                    if (onReady != null) {
                        onReady.run();
                    }
                    List<String> skuList = new ArrayList<>();
                    skuList.add("free_version");
                    querySkuDetailsAsync("inapp", skuList);
                    Log.d("BillingManager", "onBillingSetupFinished: connected");
                }
                responseCode = result.a;
            }
        };
        c.a.a.a.l client = (c.a.a.a.l) billingClient;
        // A client that is already ready skips binding, and the listener is called synchronously
        // with t.l.
        if (client.a()) {
            c.a.a.b.a_2.a("BillingClient", "Service connection is valid. No need to re-initialize.");
            billingClientStateListener.a(c.a.a.a.t.l);
        } else {
            int state = client.a;
            if (state == 1) {
                c.a.a.b.a_2.b("BillingClient", "Client is already in the process of connecting to billing service.");
                billingClientStateListener.a(c.a.a.a.t.d);
            } else if (state == 3) {
                c.a.a.b.a_2.b("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                billingClientStateListener.a(c.a.a.a.t.m);
            } else {
                // State 1 is set before binding, so a second call during setup takes the
                // already-connecting branch. It is reset to 0 below when binding cannot start,
                // which lets a later call retry.
                client.a = 1;
                // Register for purchase update broadcasts once
                c.a.a.a.c_2 broadcastManager = client.d;
                c.a.a.a.c_2.b_2 receiver = broadcastManager.b;
                Context context = broadcastManager.a;
                IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // receiver.b records the registration, so repeated setups register the
                // PURCHASES_UPDATED receiver only once.
                if (!receiver.b) {
                    context.registerReceiver(broadcastManager.b, filter);
                    receiver.b = true;
                }
                c.a.a.b.a_2.a("BillingClient", "Starting in-app billing setup.");
                // client.i is the ServiceConnection handed to bindService and wraps the state
                // listener. After a successful bind, the listener is reached through it, not from
                // this method.
                client.i = client.new c_2(billingClientStateListener, null);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                // Only the first resolved service is tried, and only if it belongs to
                // com.android.vending and names a class; an empty or null result falls through to
                // the unavailable path.
                List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
                if (services != null && !services.isEmpty()) {
                    ResolveInfo info = services.get(0);
                    ServiceInfo serviceInfo = info.serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String className = info.serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && className != null) {
                            ComponentName component = new ComponentName(packageName, className);
                            Intent explicitIntent = new Intent(intent);
                            explicitIntent.setComponent(component);
                            explicitIntent.putExtra("playBillingLibraryVersion", client.b);
                            // Success returns here; a refused bind, a foreign package or a missing
                            // serviceInfo all end at the reset below.
                            if (client.e.bindService(explicitIntent, client.i, 1)) {
                                c.a.a.b.a_2.a("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            c.a.a.b.a_2.b("BillingClient", "Connection to Billing service is blocked.");
                        } else {
                            c.a.a.b.a_2.b("BillingClient", "The device doesn't have valid Play Store.");
                        }
                    }
                }
                client.a = 0;
                c.a.a.b.a_2.a("BillingClient", "Billing service unavailable on device.");
                billingClientStateListener.a(c.a.a.a.t.c_4);
            }
        }
    }

    /**
     * Only the details are set on the builder and every other option is cleared, so the
     * replacement and extra-param checks pass by default. Each failing check logs, passes its
     * result to client.a and leaves flow; billingResult is assigned on every path and logged at
     * the end.
     */
    public void launchBillingFlow(c.a.a.a.w skuDetails) {
        c.a.a.a.r newBuilder = new c.a.a.a.r();
        newBuilder.a = skuDetails;
        String sku = null;
        newBuilder.b = null;
        newBuilder.c = null;
        newBuilder.d = null;
        newBuilder.e = false;
        newBuilder.f = 0;
        newBuilder.g = null;
        Activity launchingActivity = activity;
        c.a.a.a.l client = (c.a.a.a.l) billingClient;
        c.a.a.a.s billingResult;
        flow: {
            if (!client.a()) {
                billingResult = c.a.a.a.t.m;
                client.a(billingResult);
            } else {
                c.a.a.a.w detailsForType = newBuilder.a;
                String skuType;
                if (detailsForType == null) {
                    skuType = null;
                } else {
                    skuType = detailsForType.b.optString("type");
                }
                c.a.a.a.w detailsForSku = newBuilder.a;
                if (detailsForSku != null) {
                    sku = detailsForSku.a();
                }
                c.a.a.a.w flowDetails = newBuilder.a;
                int rewarded;
                // rewarded is 1 only when the details JSON has a "rewardToken" key; it then
                // requires client.l and adds the reward fields to the bundle.
                if (flowDetails != null && flowDetails.b.has("rewardToken")) {
                    rewarded = 1;
                } else {
                    rewarded = 0;
                }
                // sku and skuType both come from newBuilder.a, so null details fail here with t.j
                // before the type check.
                if (sku == null) {
                    c.a.a.b.a_2.b("BillingClient", "Please fix the input params. SKU can't be null.");
                    billingResult = c.a.a.a.t.j;
                    client.a(billingResult);
                } else if (skuType == null) {
                    c.a.a.b.a_2.b("BillingClient", "Please fix the input params. SkuType can't be null.");
                    billingResult = c.a.a.a.t.k;
                    client.a(billingResult);
                } else if (skuType.equals("subs") && !client.j) {
                    c.a.a.b.a_2.b("BillingClient", "Current client doesn't support subscriptions.");
                    billingResult = c.a.a.a.t.o;
                    client.a(billingResult);
                } else {
                    int replacingSku;
                    if (newBuilder.b != null) {
                        replacingSku = 1;
                    } else {
                        replacingSku = 0;
                    }
                    // newBuilder.b was set to null above, so replacingSku is 0 and this branch is
                    // skipped.
                    if (replacingSku != 0 && !client.k) {
                        c.a.a.b.a_2.b("BillingClient", "Current client doesn't support subscriptions update.");
                        billingResult = c.a.a.a.t.p;
                        client.a(billingResult);
                    } else if ((!newBuilder.e && newBuilder.d == null && newBuilder.g == null && newBuilder.f == 0 ? 0 : 1) != 0
                            && !client.l) {
                        c.a.a.b.a_2.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                        billingResult = c.a.a.a.t.g;
                        client.a(billingResult);
                    } else if (rewarded != 0 && !client.l) {
                        c.a.a.b.a_2.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                        billingResult = c.a.a.a.t.g;
                        client.a(billingResult);
                    } else {
                        c.a.a.b.a_2.a("BillingClient",
                                "Constructing buy intent for " + sku + ", item type: " + skuType);
                        Future future;
                        // With client.l, one call carries every option in a bundle. Without it,
                        // replacement uses c.a.a.a.n and a plain purchase uses c.a.a.a.o; all of
                        // them get 5000 ms.
                        if (client.l) {
                            boolean pendingSupported = client.n;
                            boolean pendingEnabled = client.p;
                            String libraryVersion = client.b;
                            Bundle bundle = new Bundle();
                            bundle.putString("playBillingLibraryVersion", libraryVersion);
                            if (newBuilder.d() != 0) {
                                bundle.putInt("prorationMode", newBuilder.d());
                            }
                            if (!TextUtils.isEmpty(newBuilder.a())) {
                                bundle.putString("accountId", newBuilder.a());
                            }
                            if (newBuilder.e()) {
                                bundle.putBoolean("vr", true);
                            }
                            if (!TextUtils.isEmpty(newBuilder.b)) {
                                bundle.putStringArrayList("skusToReplace",
                                        new ArrayList<>(Arrays.asList(new String[]{newBuilder.b})));
                            }
                            if (!TextUtils.isEmpty(newBuilder.c())) {
                                bundle.putString("oldSkuPurchaseToken", newBuilder.c());
                            }
                            if (!TextUtils.isEmpty(newBuilder.b())) {
                                bundle.putString("developerId", newBuilder.b());
                            }
                            if (pendingSupported && pendingEnabled) {
                                bundle.putBoolean("enablePendingPurchases", true);
                            }
                            // flowDetails cannot be null here, because sku is only non-null when
                            // newBuilder.a is.
                            if (!flowDetails.b().isEmpty()) {
                                bundle.putString("skuDetailsToken", flowDetails.b());
                            }
                            if (rewarded != 0) {
                                bundle.putString("rewardToken", flowDetails.b.optString("rewardToken"));
                                int childDirected = client.f_2;
                                if (childDirected != 0) {
                                    bundle.putInt("childDirected", childDirected);
                                }
                                int underAgeOfConsent = client.g;
                                if (underAgeOfConsent != 0) {
                                    bundle.putInt("underAgeOfConsent", underAgeOfConsent);
                                }
                            }
                            // 9 when client.n is set, else 7 when newBuilder.e() is true, else 6;
                            // for example, n false and e() false gives 6.
                            int apiVersion = client.n ? 9 : newBuilder.e() ? 7 : 6;
                            future = client.a(new c.a.a.a.m(client, apiVersion, sku, skuType, bundle), 5000L, null);
                        } else {
                            future = replacingSku != 0 ? client.a(new c.a.a.a.n(client, newBuilder, sku), 5000L, null)
                                    : client.a(new c.a.a.a.o(client, sku, skuType), 5000L, null);
                        }
                        try {
                            // Blocks the caller for up to 5000 ms. A timeout or cancellation maps
                            // to t.n and any other exception to t.m, and both are also passed to
                            // client.a.
                            Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                            int code = c.a.a.b.a_2.b(buyIntentBundle, "BillingClient");
                            String debugMessage = c.a.a.b.a_2.a(buyIntentBundle, "BillingClient");
                            // A non-zero code is wrapped with its debug message and passed, with a
                            // null list, to the purchase handler of the BillingManager taken from
                            // client.d. That handler only logs, and no activity starts.
                            if (code != 0) {
                                c.a.a.b.a_2.b("BillingClient", "Unable to buy item, Error response code: " + code);
                                c.a.a.a.s.b_2 resultBuilder = c.a.a.a.s.a();
                                resultBuilder.a = code;
                                resultBuilder.b = debugMessage;
                                billingResult = resultBuilder.a();
                                ((BillingManager) client.d.a()).a(billingResult, null);
                                break flow;
                            }
                            // ProxyBillingActivity receives client.r as the result receiver and
                            // the bundle's BUY_INTENT, and MainActivity starts it.
                            Intent intent = new Intent(launchingActivity, ProxyBillingActivity.class);
                            intent.putExtra("result_receiver", client.r);
                            intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                            launchingActivity.startActivity(intent);
                        } catch (TimeoutException | CancellationException e) {
                            c.a.a.b.a_2.b("BillingClient",
                                    "Time out while launching billing flow: ; for sku: " + sku + "; try to reconnect");
                            billingResult = c.a.a.a.t.n;
                            client.a(billingResult);
                            break flow;
                        } catch (Exception e) {
                            c.a.a.b.a_2.b("BillingClient",
                                    "Exception while launching billing flow: ; for sku: " + sku + "; try to reconnect");
                            billingResult = c.a.a.a.t.m;
                            client.a(billingResult);
                            break flow;
                        }
                        // Reached only after startActivity returned without throwing.
                        billingResult = c.a.a.a.t.l;
                    }
                }
            }
        }
        Log.d("BillingManager", " BillingResult responseCode" + billingResult);
    }

    /**
     * Once connected is true, logic runs directly on the calling thread; otherwise it becomes the
     * onReady of a new startConnection and runs only after a setup result with code 0.
     */
    public final void executeWhenReady(Runnable logic) {
        if (connected) {
            logic.run();
        } else {
            startConnection(logic);
        }
    }

    /**
     * Restores the "free_version" state from in-app purchases already owned, waiting up to 5000 ms
     * for the result on whichever thread runs the query.
     */
    public void queryPurchases() {
        Runnable queryToExecute = new Runnable() {

            @Override
            public void run() {
                c.a.a.a.l client = (c.a.a.a.l) billingClient;
                c.a.a.a.u.a_2 purchasesResult;
                if (!client.a()) {
                    purchasesResult = new c.a.a.a.u.a_2(c.a.a.a.t.m, null);
                } else if (TextUtils.isEmpty("inapp")) {
                    c.a.a.b.a_2.b("BillingClient", "Please provide a valid SKU type.");
                    purchasesResult = new c.a.a.a.u.a_2(c.a.a.a.t.f, null);
                } else {
                    Future future = client.a(new c.a.a.a.p(client, "inapp"), 5000L, null);
                    try {
                        // A timeout or cancellation becomes t.n and any other exception becomes
                        // t.i, each with a null list that the code below skips.
                        purchasesResult = (c.a.a.a.u.a_2) future.get(5000L, TimeUnit.MILLISECONDS);
                    } catch (TimeoutException | CancellationException e) {
                        purchasesResult = new c.a.a.a.u.a_2(c.a.a.a.t.n, null);
                    } catch (Exception unused) {
                        purchasesResult = new c.a.a.a.u.a_2(c.a.a.a.t.i, null);
                    }
                }

                if (purchasesResult != null) {
                    List<c.a.a.a.u> list = purchasesResult.a;
                    if (list != null) {

                        if (!list.isEmpty()) {

                            for (c.a.a.a.u purchase : list) {
                                if (purchase.a().equals("free_version")) {
                                    // purchaseState 4 keeps the remove-ads button shown
                                    int responseCode1Ok = (purchase.c.optInt("purchaseState", 1)) != 4 ? 1 : 2;
                                    if (responseCode1Ok == 1) {
                                        activity.setBuyFlag();
                                        activity.removeAdsButton.setVisibility(View.GONE);
                                        activity.shareButton.setVisibility(View.VISIBLE);
                                    } else {
                                        activity.removeAdsButton.setVisibility(View.VISIBLE);
                                        activity.shareButton.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        };
        executeWhenReady(queryToExecute);
    }

    /**
     * Requests details for skuList of the given type and appends whatever comes back to
     * skuDetails.
     */
    public void querySkuDetailsAsync(
            final String skuType, final List<String> skuList) {
        executeWhenReady(new Runnable() {
            @Override
            public void run() {
                // The list is copied when the work runs, which can be after a reconnect rather
                // than when this method is called.
                ArrayList<String> skuListCopy = new ArrayList<>(skuList);
                c.a.a.a.x skuDetailsResponseListener = new c.a.a.a.x() {
                    @Override
                    public void a(c.a.a.a.s result, List<c.a.a.a.w> list) {
                        try {
                            // Every error path in this method passes a null list; addAll then
                            // throws, and the exception is only printed and logged, leaving
                            // skuDetails unchanged.
                            skuDetails.addAll(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d("BillingManager", " onSkuDetailsResponse " + e);
                        }
                    }
                };

                c.a.a.a.l client = (c.a.a.a.l) billingClient;
                if (!client.a()) {
                    skuDetailsResponseListener.a(c.a.a.a.t.m, null);
                } else if (TextUtils.isEmpty(skuType)) {
                    c.a.a.b.a_2.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    skuDetailsResponseListener.a(c.a.a.a.t.f, null);
                } else if (client.a(new c.a.a.a.f(client, skuType, skuListCopy, skuDetailsResponseListener), 30000L,
                        new c.a.a.a.g(skuDetailsResponseListener)) == null) {
                    skuDetailsResponseListener.a(client.b(), null);
                }
            }
        });

        // Logs the size as this method returns, which can be before the listener appends this
        // query's results.
        Log.d("BillingManager", "querySkuDetailsAsync: getting data " + skuDetails.size());
    }
}
