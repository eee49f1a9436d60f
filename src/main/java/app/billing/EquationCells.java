package app.billing;

import android.widget.TextView;

/**
 * Pairs a card's text with the views it is shown in. Only the four score-related views have
 * getters.
 */
public class ScoreCardViews {
    /**
     * The constructor does not set this, so every new card starts unselected.
     */
    public boolean selected;
    public String title;
    public String subtitle;
    public String detail;
    public String footer;
    public String badge;
    public TextView titleView;
    public TextView scoreView;
    public TextView timeView;
    public TextView bestView;
    public TextView rankView;

    public ScoreCardViews(String title, String subtitle, String detail, String footer, String badge, TextView titleView, TextView scoreView, TextView timeView, TextView bestView, TextView rankView) {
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
