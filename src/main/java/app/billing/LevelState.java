package app.billing;

import java.util.ArrayList;

/**
 * Groups one level's settings and per-round grids. The lists are held by reference, not copied.
 */
public class LevelState {
    public int level;
    public int moves;
    public int timeLimit;
    public ArrayList<Integer> answers;
    public ArrayList<Integer> picks;
    public ArrayList<GridState> rounds;
    public ArrayList<Integer> hints;

    public LevelState(int level, int moves, int timeLimit, ArrayList<Integer> answers, ArrayList<Integer> picks, ArrayList<GridState> rounds, ArrayList<Integer> hints) {
        this.level = level;
        this.moves = moves;
        this.timeLimit = timeLimit;
        this.answers = answers;
        this.picks = picks;
        this.rounds = rounds;
        this.hints  = hints;
    }
}
