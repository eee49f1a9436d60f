/*
 * Gives a tapped level label feedback and shows a short "complete" toast, with at most one toast
 * per second for all listeners that share one owner. Every click plays sound 1 and runs a 200 ms
 * pop-in animation on the label. The toast appears only while owner.hasPendingClick is false. A
 * task posted on owner.handler clears that flag 1000 ms later.
 */
package app.billing;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvadex.Mathgames.braintraining.R;

public class CompleteButtonListener implements View.OnClickListener {
    public final LevelAdapter owner;
    public final TextView label;
    public final int index;

    public CompleteButtonListener(LevelAdapter owner, TextView label, int index) {
        this.owner = owner;
        this.label = label;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        SoundManager.playSound(1, 1.0f);
        Animation scaleUps = AnimationUtils.loadAnimation(owner.context, R.anim.pop_in_low);
        // Overrides whatever duration the pop_in_low resource defines.
        scaleUps.setDuration(200);
        label.startAnimation(scaleUps);
        // Sound and animation above run even when this check blocks the toast. Example: clicks at
        // 0 ms and 500 ms give one toast, and a click at 1100 ms gives another.
        if (!owner.hasPendingClick) {
            owner.hasPendingClick = true;
            Toast toast = Toast.makeText(
                    owner.context,
                    owner.context.getResources().getString(R.string.complete) + " " + index,
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            owner.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    owner.hasPendingClick = false;
                }
            }, 1000);
        }
    }
}
