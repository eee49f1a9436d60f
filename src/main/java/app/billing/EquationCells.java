/*
 * Plain holder that ties an equation's five strings to the five TextViews that display them. The
 * constructor takes them in the same order and keeps the references as given, without checks, so
 * nulls pass through. All fields are public and mutable, so callers update text or the selected
 * flag directly, and the getters only return fields.
 */
package app.billing;

import android.widget.TextView;

/**
 * One equation of the Math Pieces board, five cells of a row or a column in board order: title,
 * subtitle, detail, footer and badge are their five texts, titleView, scoreView, timeView, bestView
 * and rankView the five cells. Only the last four cells have getters.
 */
public class EquationCells {
    /**
     * The constructor does not set this, so every new equation starts unselected.
     */
    public boolean selected;
    public String title;
    public String subtitle;
    public String detail;
    public String footer;
    public String badge;
    /**
     * Reached only through the field, since this cell has no getter.
     */
    public TextView titleView;
    public TextView scoreView;
    public TextView timeView;
    public TextView bestView;
    public TextView rankView;

    public EquationCells(String title, String subtitle, String detail, String footer, String badge, TextView titleView, TextView scoreView, TextView timeView, TextView bestView, TextView rankView) {
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.footer = footer;
        this.badge = badge;
        this.titleView = titleView;
        this.scoreView = scoreView;
        this.timeView = timeView;
        this.bestView = bestView;
        this.rankView = rankView;
    }

    public TextView getScoreView() {
        return scoreView;
    }

    public TextView getTimeView() {
        return timeView;
    }

    public TextView getBestView() {
        return bestView;
    }

    public TextView getRankView() {
        return rankView;
    }
}
