package app.billing;

import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import com.ralvadex.Mathgames.braintraining.MainActivity;

public class UpdateCheckListener implements c.d.b.d.a.f.a_2<c.d.b.d.a.a.a_2> {
    public final MainActivity activity;

    public UpdateCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.d.b.d.a.a.a_2 appUpdateInfo) {

        if (appUpdateInfo.b() == 2) {
            // Request the update.
            if (appUpdateInfo.a(0)) {

                try {
                    ((c.d.b.d.a.a.d_2) activity.adManager).a(appUpdateInfo, 0, activity, 1111);

                    activity.initAdListener();

                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Log.d("MainActivity", "checkAppUpdate: Update Available");

            }

        }
        else if (appUpdateInfo.a() == 11) {

            if (activity.adManager != null) {
                ((c.d.b.d.a.a.d_2) activity.adManager).a();


            }
        }
        else {
            Log.d("MainActivity", "checkAppUpdate: Update Not Available");

        }

    }
}
