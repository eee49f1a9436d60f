/*
 * Snapshot of a board and a list of positions with an integer operation code; both lists are kept
 * as given, not copied.
 */
package app.billing;

import java.util.ArrayList;

public class GridState {
    public ArrayList<Integer> board;
    public ArrayList<Integer> positions;
    public int operation;

    public GridState(ArrayList<Integer> board, ArrayList<Integer> positions, int operation) {
        this.board = board;
        this.positions = positions;
        this.operation = operation;
    }
}
