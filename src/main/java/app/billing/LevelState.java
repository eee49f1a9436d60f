/*
 * Record for one level: its number, grid size, board and target values, the hint sequence as
 * GridState steps and the fixed cells.
 */
package app.billing;

import java.util.ArrayList;

public class LevelState {
    public int level;
    public int rows;
    public int columns;
    public ArrayList<Integer> board;
    public ArrayList<Integer> targets;
    public ArrayList<GridState> hintSteps;
    public ArrayList<Integer> fixedCells;

    /**
     * Arguments are stored as given, with no size checks and no copies.
     */
    public LevelState(int level, int rows, int columns, ArrayList<Integer> board, ArrayList<Integer> targets, ArrayList<GridState> hintSteps, ArrayList<Integer> fixedCells) {
        this.level = level;
        this.rows = rows;
        this.columns = columns;
        this.board = board;
        this.targets = targets;
        this.hintSteps = hintSteps;
        this.fixedCells  = fixedCells;
    }
}
