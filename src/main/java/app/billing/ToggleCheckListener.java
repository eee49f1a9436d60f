/*
 * Reacts to a checked change by setting the stored checkbox to the opposite state and showing the
 * hint text. Only a change to checked plays the click sound.
 */
package app.billing;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralvadex.Mathgames.braintraining.MainActivity;

public class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final CheckBox checkBox;
    public final TextView hintView;


    /**
     * The activity argument is not stored; only the checkbox and the hint view are kept.
     */
    public ToggleCheckListener(MainActivity activity, CheckBox checkBox, TextView hintView) {
        this.checkBox = checkBox;
        this.hintView = hintView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            SoundManager.playSound(1, 1.0f);
            checkBox.setChecked(false);
            // The hint becomes visible in both branches, and nothing here hides it again.
            hintView.setVisibility(View.VISIBLE);
        }
        else {
            checkBox.setChecked(true);
            hintView.setVisibility(View.VISIBLE);
        }
    }
}
