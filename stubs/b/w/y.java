// Stand-in for an R8-merged class (obfuscated name) of unrelated statics, each handing on to the stand-ins.
// Ads: a(context, appId) starts the ads library (nothing to start
// here); f(context) gives the rewarded video ad; a(activity), b(activity) and i() attach, resume and show the
// interstitial ad, of which there is never one, so they do nothing.
// The project's own sudoku logic, merged into the same class, is real: b(grid, n) solves the grid in place and
// tells whether it can be solved; a(grid, n) prints it.
package b.w;

import android.app.Activity;
import android.content.Context;

import c.d.b.b.i.a.tf;

public class y {
    public static void a(Context context, String appId) {
    }

    public static c.d.b.b.a.v.b_2 f(Context context) {
        return new tf();
    }

    public static void a(Activity activity) {
    }

    public static void b(Activity activity) {
    }

    public static void i() {
    }

    // False when filled cells clash; else solves the empty cells (0) in place.
    public static boolean b(int[][] grid, int n) {
        for (int r = 0; r < n; r++) {
            for (int c = 0; c < n; c++) {
                int given = grid[r][c];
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
                grid[row][col] = 0;
            }
        }
        return false;
    }

    private static boolean fits(int[][] grid, int n, int r, int c, int v) {
        int box = (int) Math.sqrt(n);
        for (int i = 0; i < n; i++) {
            if (grid[r][i] == v || grid[i][c] == v || grid[r - r % box + i / box][c - c % box + i % box] == v) {
                return false;
            }
        }
        return true;
    }

    public static void a(int[][] grid, int n) {
        for (int r = 0; r < n; r++) {
            StringBuilder line = new StringBuilder();
            for (int c = 0; c < n; c++) {
                line.append(grid[r][c]).append(' ');
            }
            System.out.println(line.toString().trim());
        }
    }
}
