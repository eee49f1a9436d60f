package app.billing;

import android.widget.TextView;

/**
 * Holds two strings and a text view.
 */

public class LabeledView {

    public String first;
    public String second;
    public TextView view;

    /**
     * Stores the given references as they are, without checks.
     */
    public LabeledView(String first, String second,TextView view) {
        this.first = first;
        this.second = second;
        this.view = view;
    }
}
