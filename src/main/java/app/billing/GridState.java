package app.billing;

import java.util.ArrayList;

/**
 * The lists are kept as passed, so changes made through the caller's references show here too.
 */
public class GridState {
    public ArrayList<Integer> gridValues;
    public ArrayList<Integer> gridMarks;
    public int gridSize;

    public GridState(ArrayList<Integer> gridValues, ArrayList<Integer> gridMarks, int gridSize) {
        this.gridValues = gridValues;
        this.gridMarks = gridMarks;
        this.gridSize = gridSize;
    }
}
