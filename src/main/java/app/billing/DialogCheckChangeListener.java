/*
 * Reacts to a check change by setting the held checkBox to the opposite state and showing
 * messageView either way; the activity argument is not kept.
 */
package app.billing;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralvadex.Mathgames.braintraining.MainActivity;

public class DialogCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final CheckBox checkBox;
    public final TextView messageView;

    public DialogCheckChangeListener(MainActivity activity, CheckBox checkBox, TextView messageView) {
        this.checkBox = checkBox;
        this.messageView = messageView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the checked case plays sound 1 at full volume before clearing the box.
        if (isChecked) {
            SoundManager.playSound(1, 1.0f);
            checkBox.setChecked(false);
            messageView.setVisibility(View.VISIBLE);
        } else {
            checkBox.setChecked(true);
            messageView.setVisibility(View.VISIBLE);
        }
    }
}
