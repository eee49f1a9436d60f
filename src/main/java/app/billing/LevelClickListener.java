/*
 * On click, plays the owner's pop animation on the stored label view. It then reports to the
 * owner's listener the entry held at this position in owner.levels, run through Integer.valueOf.
 */
package app.billing;

import android.view.View;
import android.widget.TextView;

/**
 * Passes the clicked level to the adapter's listener.
 */

public class LevelClickListener implements View.OnClickListener {

    public final DroopLevelAdapter owner;
    public final TextView view;
    public final int position;

    public LevelClickListener(DroopLevelAdapter owner, TextView textView, int position) {
        this.owner = owner;
        this.view = textView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        DroopLevelAdapter.playPopAnimation(owner, view);
        // The reported value is the list entry, not the position, so the order of owner.levels
        // decides which level each cell opens.
        owner.listener.onLevelSelected(Integer.valueOf(owner.levels.get(position)));
    }
}
