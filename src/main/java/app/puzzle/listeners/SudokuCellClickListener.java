/*
 * Reads the clicked cell's R.id.x and R.id.y tags as strings and passes them to highlightPeers. It
 * then records the cell as selectedCell.
 */
package app.puzzle.listeners;

import android.view.View;

import com.ralvadex.Mathgames.braintraining.R;
import com.ralvadex.Mathgames.braintraining.activity.Game_Sudoku_Activity;

public class SudokuCellClickListener implements View.OnClickListener {
    public final Game_Sudoku_Activity activity;

    public SudokuCellClickListener(Game_Sudoku_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // String.valueOf turns a missing tag into the string "null" rather than throwing.
        String row = String.valueOf(view.getTag(R.id.x));
        String col = String.valueOf(view.getTag(R.id.y));
        activity.highlightPeers(view, row, col);
        // Assigned after highlightPeers, so during that call selectedCell still holds the
        // previously selected cell.
        activity.selectedCell = view;
    }
}
