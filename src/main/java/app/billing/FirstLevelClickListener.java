/*
 * Handles a tap on a level cell by playing sound 1, animating the label through the adapter and
 * reporting the level stored at this position to the adapter's listener.
 */
package app.billing;

import android.view.View;
import android.widget.TextView;

public class FirstLevelClickListener implements View.OnClickListener {
    public final RulloLevelAdapter adapter;
    public final TextView label;
    public final int position;

    public FirstLevelClickListener(RulloLevelAdapter adapter, TextView label, int position) {
        this.adapter = adapter;
        this.label = label;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        SoundManager.playSound(1, 1.0f);
        RulloLevelAdapter.animateView(adapter,label);

        // position must be a valid index into adapter.levels.
        adapter.listener.onLevelSelected(Integer.valueOf(adapter.levels.get(position)));

    }
}
