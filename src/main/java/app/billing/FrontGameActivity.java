/*
 * Front screen activity that keeps the app's notification tray cleared while it is shown. onCreate
 * creates one receiver. onResume registers it with the local broadcast manager for both the
 * "registrationComplete" and "pushNotification" actions, and onPause removes it. Any such
 * broadcast cancels every notification of the app.
 */
package app.billing;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralvadex.Mathgames.braintraining.R;

public class FrontGameActivity extends Activity {

    public BroadcastReceiver registrationReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is created here but registered only in onResume, so no broadcast reaches it
        // before the screen is visible.
        setContentView(R.layout.front_game);
        // A push that arrives while this screen shows is cleared from the notification area, as
        // on resume.
        registrationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NotificationHelper.cancelAllNotifications(getApplicationContext());
            }
        };
    }

    @Override
    public void onPause() {
        // Unregistering here pairs with the registration in onResume, so broadcasts are handled
        // only while the screen is in the foreground and the receiver is not registered twice
        // after a resume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // register registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver,
                new IntentFilter("pushNotification"));

        // clear the notification area
        NotificationHelper.cancelAllNotifications(getApplicationContext());
    }
}
