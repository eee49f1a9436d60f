/*
 * solveInPlace checks the given digits and then hands off to solve, which recurses one placement
 * at a time and undoes each failed one; fits is the single rule both use. printGrid writes the
 * grid to standard output, one row per line.
 */
package app.puzzle.game.core;

/**
 * The sudoku solver and printer of Game_Sudoku_Activity: a grid of n by n cells (n a square), 0 for an empty cell.
 */
public class SudokuSolver {
    // False when filled cells clash; else solves the empty cells (0) in place.
    public static boolean solveInPlace(int[][] grid, int n) {
        for (int r = 0; r < n; r++) {
            for (int c = 0; c < n; c++) {
                int given = grid[r][c];
                // The cell is cleared while it is checked, or fits would find the digit itself and
                // report a clash for every given.
                grid[r][c] = 0;
                boolean clash = given != 0 && !fits(grid, n, r, c, given);
                grid[r][c] = given;
                if (clash) {
                    return false;
                }
            }
        }
        return solve(grid, n);
    }

    // Backtracking, always on the empty cell with the fewest candidates; it only places digits that fit.
    private static boolean solve(int[][] grid, int n) {
        int row = -1, col = -1, fewest = n + 1;
        for (int r = 0; r < n; r++) {
            for (int c = 0; c < n; c++) {
                int count = 0;
                for (int v = 1; v <= n && grid[r][c] == 0; v++) {
                    count += fits(grid, n, r, c, v) ? 1 : 0;
                }
                // Filled cells fail the first test; fewest starts at n + 1 so any empty cell beats
                // it. An empty cell with 0 candidates is picked and fails at once, cutting that
                // branch.
                if (grid[r][c] == 0 && count < fewest) {
                    row = r;
                    col = c;
                    fewest = count;
                }
            }
        }
        if (row < 0) {
            return true;
        }
        for (int v = 1; v <= n; v++) {
            if (fits(grid, n, row, col, v)) {
                grid[row][col] = v;
                if (solve(grid, n)) {
                    return true;
                }
                // Undo before trying the next digit: after a false result every cell placed here
                // is back to 0, so a failed solve leaves the grid as given.
                grid[row][col] = 0;
            }
        }
        return false;
    }

    private static boolean fits(int[][] grid, int n, int r, int c, int v) {
        int box = (int) Math.sqrt(n);
        for (int i = 0; i < n; i++) {
            // Example, n = 9, box 3, r = 4, c = 7: the box starts at (3, 6) and i = 5 gives (3 + 5
            // / 3, 6 + 5 % 3) = (4, 8).
            if (grid[r][i] == v || grid[i][c] == v || grid[r - r % box + i / box][c - c % box + i % box] == v) {
                return false;
            }
        }
        return true;
    }

    public static void printGrid(int[][] grid, int n) {
        for (int r = 0; r < n; r++) {
            StringBuilder line = new StringBuilder();
            for (int c = 0; c < n; c++) {
                line.append(grid[r][c]).append(' ');
            }
            System.out.println(line.toString().trim());
        }
    }
}
