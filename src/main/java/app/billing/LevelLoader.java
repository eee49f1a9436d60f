/*
 * Generates each level with a Random seeded by the level number, so the same level always gives
 * the same board, targets and hints. getLevel sizes the grid from the level and fills columns of
 * random heights with digits 1 to 9. It then keeps applying a random move that combines two
 * neighbouring numbers until no move is possible. The result is wrapped in a list with one
 * LevelState.
 */
package app.billing;

import android.content.Context;

import java.util.ArrayList;
import java.util.Random;

/**
 * Builds the Number Drop levels 1 to 100 from the level number. A board seeded by the level is
 * played with random legal moves until only the bottom row holds numbers: that row gives the
 * targets and the moves give the hint steps. Cells above each column's numbers are fixed.
 */
public class LevelLoader {
    public Context context;

    public LevelLoader(Context context) {
        this.context = context;
    }

    /**
     * A new list on every call (the game clears the lists of the level it leaves); past the 100
     * levels the last one is played again.
     */
    public ArrayList<LevelState> getLevel(int level) {
        // Levels below 1 give null instead of a list.
        if (level < 1) {
            return null;
        }
        level = Math.min(level, 100);
        Random random = new Random(level);
        // Example: level 1 gives 2 rows by 3 columns, level 30 gives 4 by 3, and level 100 reaches
        // the cap of 5 by 5.
        int rows = Math.min(5, 2 + level / 15);
        int cols = Math.min(5, 3 + level / 35);
        int[] heights = new int[cols];
        for (int c = 0; c < cols; c++) {
            heights[c] = 1 + random.nextInt(rows);
        }
        // One random column is forced to full height, so the top row always holds at least one
        // number.
        heights[random.nextInt(cols)] = rows;
        ArrayList<Integer> board = new ArrayList<>();
        ArrayList<Integer> fixed = new ArrayList<>();
        for (int i = 0; i < rows * cols; i++) {
            // A cell is empty when its row, i / cols, lies above its column's height. With 4 rows
            // and height 1, rows 0 to 2 are empty and recorded as fixed.
            if (i / cols < rows - heights[i % cols]) {
                board.add(0);
                fixed.add(i);
            } else {
                board.add(1 + random.nextInt(9));
            }
        }
        ArrayList<Integer> initialBoard = new ArrayList<>(board);
        ArrayList<GridState> steps = new ArrayList<>();
        ArrayList<int[]> moves = new ArrayList<>();
        int[][] sides = {{0, 1}, {0, -1}, {1, 0}, {-1, 0}};
        do {
            moves.clear();
            for (int from = 0; from < board.size(); from++) {
                // the first cell is emptied, so its column must keep a number in the bottom row
                if (board.get(from) == 0 || board.get((rows - 2) * cols + from % cols) == 0) {
                    continue;
                }
                for (int[] side : sides) {
                    int row = from / cols + side[0], col = from % cols + side[1];
                    if (row < 0 || row >= rows || col < 0 || col >= cols || board.get(row * cols + col) == 0) {
                        continue;
                    }
                    int a = board.get(from), b = board.get(row * cols + col);
                    // The order is add, subtract, multiply, divide, and 0 marks a result that is
                    // not allowed. Subtraction needs a > b, multiplication needs both above 1, and
                    // division needs b above 1 and an exact quotient. For a = 6, b = 3 all four
                    // (9, 3, 18, 2) qualify; for a = 1, b = 4 only 5 does, and results of 100 or
                    // more are dropped.
                    int[] results = {a + b, a > b ? a - b : 0, a > 1 && b > 1 ? a * b : 0, b > 1 && a % b == 0 ? a / b : 0};
                    for (int op = 1; op <= 4; op++) {
                        if (results[op - 1] > 0 && results[op - 1] < 100) {
                            moves.add(new int[]{from, row * cols + col, op, results[op - 1]});
                        }
                    }
                }
            }
            if (!moves.isEmpty()) {
                int[] move = moves.get(random.nextInt(moves.size()));
                ArrayList<Integer> marks = new ArrayList<>();
                marks.add(move[0]);
                marks.add(move[1]);
                // The step records a copy of the board from before the move, so each hint shows
                // the position it applies to.
                steps.add(new GridState(new ArrayList<>(board), marks, move[2]));
                board.set(move[1], move[3]);
                // The source cell is removed, the cells above it in its column slide down one row,
                // and the top cell is cleared. Each move removes exactly one number, so the loop
                // always ends.
                for (int i = move[0]; i >= cols; i -= cols) {
                    board.set(i, board.get(i - cols));
                }
                board.set(move[0] % cols, 0);
            }
        } while (!moves.isEmpty());
        ArrayList<Integer> targets = new ArrayList<>(board.subList(board.size() - cols, board.size()));
        ArrayList<LevelState> levels = new ArrayList<>();
        levels.add(new LevelState(level, rows, cols, initialBoard, targets, steps, fixed));
        return levels;
    }
}
