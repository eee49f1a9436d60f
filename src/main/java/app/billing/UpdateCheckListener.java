/*
 * Handles the result of an app-update check. When availability is 2 and update type 0 is allowed,
 * it starts the update flow with request code 1111. When install status is 11, it completes the
 * update; every other case only logs.
 */
package app.billing;

import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import com.ralvadex.Mathgames.braintraining.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;

public class UpdateCheckListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;

    public UpdateCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {

        if (appUpdateInfo.updateAvailability() == 2) {
            // Request the update.
            if (appUpdateInfo.isUpdateTypeAllowed(0)) {

                try {
                    // The activity gets the flow result under request code 1111. onUpdateStarted
                    // runs only if this call did not throw, and a SendIntentException is shown in
                    // a short toast.
                    activity.updateManager.startUpdateFlowForResult(appUpdateInfo, 0, activity, 1111);

                    activity.onUpdateStarted();

                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Log.d("MainActivity", "checkAppUpdate: Update Available");

            }

        }
        else if (appUpdateInfo.installStatus() == 11) {

            // Reached only when availability is not 2; completeUpdate runs only when updateManager
            // is present.
            if (activity.updateManager != null) {
                activity.updateManager.completeUpdate();


            }
        }
        else {
            Log.d("MainActivity", "checkAppUpdate: Update Not Available");

        }

    }
}
