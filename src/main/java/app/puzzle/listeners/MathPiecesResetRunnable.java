package app.puzzle.listeners;

import com.ralvadex.Mathgames.braintraining.activity.Game_MathPieces_Activity;

public class MathPiecesResetRunnable implements Runnable {
    public final Game_MathPieces_Activity activity;

    public MathPiecesResetRunnable(Game_MathPieces_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The bottom grid is rebuilt first. Draggable cells are then cleared by index, so cellViews
        // needs at least as many entries as levelCells.
        Game_MathPieces_Activity.populateBottomGrid(activity);
        if (activity.cellViews.size() > 0) {
            for (int i = 0; i < activity.levelCells.size(); i++) {
                if (activity.levelCells.get(i).dragable) {
                    activity.cellViews.get(i).setText("");
                    activity.cellViews.get(i).setTag(null);
                }
            }
        }
        activity.pauseButton.setClickable(true);
        // Bands go by bottomCells size; for example, 7 cells gives (0, 1, 20). 18 or more matches
        // no band and keeps the earlier value. A nonzero bonusSeconds is used instead, and no
        // timer starts here.
        if (activity.bonusSeconds == 0) {
            if (activity.bottomCells.size() < 6) {
                activity.setTimeLimit(0, 0, 40);
            } else if (activity.bottomCells.size() < 10) {
                activity.setTimeLimit(0, 1, 20);
            } else if (activity.bottomCells.size() < 14) {
                activity.setTimeLimit(0, 1, 30);
            } else if (activity.bottomCells.size() < 18) {
                activity.setTimeLimit(0, 1, 55);
            }
            activity.startLevelTimer();
        } else {
            activity.setTimeLimit(0, 0, activity.bonusSeconds);
        }
    }
}
