/*
 * Handles a click in the dialog. It plays the click sound and animation, and records the above-18
 * flag when the checkbox is ticked. It then clears the activity's firstRunDialogShowing flag,
 * dismisses the dialog and opens LangSettingActivity.
 */
package app.billing;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.ralvadex.Mathgames.braintraining.MainActivity;
import com.ralvadex.Mathgames.braintraining.activity.LangSettingActivity;

public class LangSettingClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final CheckBox checkBox;
    public final Dialog dialog;

    public LangSettingClickListener(MainActivity activity, CheckBox checkBox, Dialog dialog) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SoundManager.playSound(1, 1.0f);
        MainActivity.playClickAnimationFor(activity, v);
        // An unticked box writes nothing, so any value stored earlier stays as it was.
        if (checkBox.isChecked()) {
            MainActivity.launchCounterPrefs.setAbove18(activity.getApplicationContext(), true);
        }
        activity.firstRunDialogShowing = false;
        dialog.dismiss();
        activity.startActivity(new Intent(activity, LangSettingActivity.class));
    }
}
