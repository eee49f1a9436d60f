/*
 * Handles a tap on a locked level by playing sound 1, running a pop animation on the label and
 * showing a long, centred toast that joins the complete string with the position.
 */
package app.billing;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvadex.Mathgames.braintraining.R;

public class LockedLevelClickListener implements View.OnClickListener {
    public final Context context;
    public final TextView label;
    public final int position;

    public LockedLevelClickListener(Context context, TextView label, int position) {
        this.context = context;
        this.label = label;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        SoundManager.playSound(1, 1.0f);
        Animation pop = AnimationUtils.loadAnimation(context, R.anim.pop_in_low);
        // The duration is forced to 200 ms, whatever the animation resource sets.
        pop.setDuration(200);
        label.startAnimation(pop);

        // position is shown unchanged; for example, position 4 yields the complete text followed
        // by " 4".
        Toast notification = Toast.makeText(context, context.getResources().getString(R.string.complete)+" "+(position), Toast.LENGTH_LONG);
        notification.setGravity(Gravity.CENTER, 0, 0);
        notification.show();
    }
}
