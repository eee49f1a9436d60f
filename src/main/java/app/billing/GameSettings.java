package app.billing;

/**
 * Math Pieces' level state, shared across the whole process: the 0-based current level index, its
 * number as shown (index + 1; starts at 1) and the index of the highest level reached.
 */
public class GameSettings {
    public static int lastUnlockedLevel;
    public static int levelNumber = 1;
    public static int levelIndex;
}
