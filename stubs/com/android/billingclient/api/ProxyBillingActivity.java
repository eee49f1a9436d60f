// Stand-in for Play Billing's ProxyBillingActivity, the screen that runs a purchase. There is no Play Store here: it
// tells the client's result receiver "billing unavailable" (3) and closes; nothing is paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the library, no purchase screen is launched here.
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        if (receiver != null) receiver.send(3, null);
        finish();
    }
}
