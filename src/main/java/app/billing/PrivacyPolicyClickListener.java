/*
 * Opens the privacy policy page after playing the click sound and the main activity's click
 * animation on the tapped view.
 */
package app.billing;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralvadex.Mathgames.braintraining.MainActivity;

public class PrivacyPolicyClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PrivacyPolicyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        SoundManager.playSound(1, 1.0f);
        MainActivity.playClickAnimationFor(activity,v);

        // ACTION_VIEW with an http uri lets the system choose an app, usually a browser, to show
        // the page.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("http://developer.example/privacy-policy/"));
        activity.startActivity(i);

    }
}
