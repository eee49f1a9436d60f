package app.billing;

/**
 * Static values shared across the whole process. difficulty starts at 1 and the others at 0.
 */
public class GameSettings {
    public static int attempts;
    public static int difficulty = 1;
    public static int bestScore;
}
