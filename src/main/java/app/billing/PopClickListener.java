/*
 * Click handler for one level entry. It plays sound 1, runs a 200 ms pop animation on its stored
 * text view and forwards its index to the adapter's listener.
 */
package app.billing;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ralvadex.Mathgames.braintraining.R;

public class PopClickListener implements View.OnClickListener {
    public final LevelAdapter owner;
    public final TextView view;
    public final int index;
    public PopClickListener(LevelAdapter ownerReference, TextView viewReference, int mIndex) {
        owner = ownerReference;
        view = viewReference;
        index = mIndex;
    }
    @Override
    public void onClick(View view2) {
        SoundManager.playSound(1, 1.0F);

        LevelAdapter holder = owner;
        TextView textView = view;
        Animation anim = AnimationUtils.loadAnimation(holder.context, R.anim.pop_in_low);
        anim.setDuration(200);
        textView.startAnimation(anim);

        // hasPendingClick on the shared adapter debounces clicks for one second. The first click
        // selects the level, and a delayed post clears the flag after 1000 ms; clicks in between
        // still animate but select nothing.
        if (!owner.hasPendingClick) {
            owner.hasPendingClick = true;
            owner.listener.onLevelSelected(index);

            owner.handler
                    .postDelayed(() -> {

                owner.hasPendingClick = false;
            }, 1000);
        }
    }
}
