package app.billing;

import android.widget.TextView;

/**
 * One tray piece: its text, its index (set as the piece's tag) and the slot it came from.
 */

public class LabeledView {

    public String text;
    public String index;
    public TextView slot;

    /**
     * Stores the given references as they are, without checks.
     */
    public LabeledView(String text, String index,TextView slot) {
        this.text = text;
        this.index = index;
        this.slot = slot;
    }
}
