/*
 * Reads and writes the app's stored scores, levels, settings and flags through one private
 * SharedPreferences file, and every accessor takes the caller's Context. Each value has a fixed
 * key, so getters and setters with different names for one game reach the same entry, including
 * aliases that forward to another alias. Writes go through apply, so they are queued and return at
 * once. Unset numbers read as 0, and unset flags read as the default that each getter passes.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences wrapper. Screens build it with different names, but the bests, levels,
 * settings and flags live at fixed keys of one file, so every instance sees the same value and
 * the several names for one value (getMatchBest, getBestScore, ...) reach that value. Only the
 * int value of setIntValue is kept under the instance's own name and key.
 */
public class AppPrefs {
    /**
     * Name of the shared file. Every fixed-key accessor goes through store, so the instance's own
     * prefName never affects those accessors.
     */
    private static final String FILE = "app_prefs";
    /**
     * Used only by getIntValue and setIntValue, which open a file of this name instead of FILE.
     */
    private final String prefName;
    /**
     * The key that getIntValue and setIntValue read and write inside the prefName file.
     */
    private final String prefKey;

    public AppPrefs(String prefName, String prefKey) {
        this.prefName = prefName;
        this.prefKey = prefKey;
    }

    /**
     * Opens FILE in private mode on every call and caches nothing, so any Context of the app works
     * and a value written through one instance is read by any other.
     */
    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Unset keys give 0, which the time-based bests treat as no record yet.
     */
    private static int getInt(Context context, String key) {
        return store(context).getInt(key, 0);
    }

    /**
     * apply updates the in-memory copy at once and writes to disk in the background, so a get that
     * follows already sees the new value.
     */
    private static void putInt(Context context, String key, int value) {
        store(context).edit().putInt(key, value).apply();
    }

    /**
     * The caller decides what an unset flag means. That is how music, sound, leaderboard and rate
     * default to on while the other flags default to off.
     */
    private static boolean getFlag(Context context, String key, boolean unset) {
        return store(context).getBoolean(key, unset);
    }

    private static void putFlag(Context context, String key, boolean value) {
        store(context).edit().putBoolean(key, value).apply();
    }

    // Match best: higher is better.
    public int getMatchBestScore(Context context) { return getInt(context, "match_best"); }
    public void setMatchBestScore(Context context, int score) { putInt(context, "match_best", score); }
    /**
     * getMatchBest and getBestScore both end at the "match_best" key, the same as
     * getMatchBestScore.
     */
    public int getMatchBest(Context context) { return getMatchBestScore(context); }
    public int getBestScore(Context context) { return getMatchBestScore(context); }
    public void saveBestScore(Context context, int score) { setMatchBestScore(context, score); }

    // Equation ("eq puzzle") best.
    public int getPuzzleBestScore(Context context) { return getInt(context, "equation_best"); }
    public void setPuzzleBestScore(Context context, int score) { putInt(context, "equation_best", score); }
    public int getEqPuzzleBest(Context context) { return getPuzzleBestScore(context); }

    // Fifteen best time in seconds: lower is better, 0 means none yet.
    public int getPuzzle15BestScore(Context context) { return getInt(context, "fifteen_best"); }
    public void setPuzzle15BestScore(Context context, int seconds) { putInt(context, "fifteen_best", seconds); }
    public int getFifteenBestTime(Context context) { return getPuzzle15BestScore(context); }

    // Sudoku best time in seconds: lower is better, 0 means none yet.
    public int getSudokuBestScore(Context context) { return getInt(context, "sudoku_best"); }
    public void setSudokuBestScore(Context context, int seconds) { putInt(context, "sudoku_best", seconds); }
    public int getSudokuBestTime(Context context) { return getSudokuBestScore(context); }

    // Tap & Add ("clear board", "unfill") best.
    public int getClearboardBestScore(Context context) { return getInt(context, "tapadd_best"); }
    public void setClearboardBestScore(Context context, int score) { putInt(context, "tapadd_best", score); }
    public int getTapAddBest(Context context) { return getClearboardBestScore(context); }

    // Drag & Add ("spot it") best.
    public int getDragaddBestScore(Context context) { return getInt(context, "dragadd_best"); }
    public void setDragaddBestScore(Context context, int score) { putInt(context, "dragadd_best", score); }
    public int getDragAddBest(Context context) { return getDragaddBestScore(context); }

    // Mix ("brain gym") best.
    public int getMixBestScore(Context context) { return getInt(context, "mix_best"); }
    public void setMixBestScore(Context context, int score) { putInt(context, "mix_best", score); }
    public int getMixBest(Context context) { return getMixBestScore(context); }
    /**
     * The leaderboard score is the Mix best itself, so a listener that raises the leaderboard
     * score also changes getMixBest, getValue and getMixBestScore.
     */
    public int getLeaderboardScore(Context context) { return getMixBestScore(context); }
    public void setLeaderboardScore(Context context, int score) { setMixBestScore(context, score); }
    public int getValue(Context context) { return getMixBestScore(context); }
    public void setValue(Context context, int score) { setMixBestScore(context, score); }

    // Calcudoku best time in seconds, kept as a long: lower is better, 0 means none yet.
    public long getCalcudokuBestScore(Context context) { return store(context).getLong("calcudoku_best", 0L); }
    public void setCalcudokuBestScore(Context context, long seconds) { store(context).edit().putLong("calcudoku_best", seconds).apply(); }
    public long getCalcoBestTime(Context context) { return getCalcudokuBestScore(context); }

    // Number Drop: the next level to play.
    public int getNumdropBestScore(Context context) { return getInt(context, "numdrop_level"); }
    public void setNumdropBestScore(Context context, int level) { putInt(context, "numdrop_level", level); }
    public int getDropBest(Context context) { return getNumdropBestScore(context); }

    // Rullo: the next level to play.
    public int getRulloCompletedLevel(Context context) { return getInt(context, "rullo_level"); }
    public void setRulloCompletedLevel(Context context, int level) { putInt(context, "rullo_level", level); }
    public int getPuzzleBest(Context context) { return getRulloCompletedLevel(context); }

    // Settings.
    public boolean isMusicEnabled(Context context) { return getFlag(context, "music", true); }
    public void setMusicEnabled(Context context, boolean on) { putFlag(context, "music", on); }
    public boolean isSoundEnabled(Context context) { return getFlag(context, "sound", true); }
    public void setSoundEnabled(Context context, boolean on) { putFlag(context, "sound", on); }
    public boolean isNightMode(Context context) { return getFlag(context, "night", false); }
    public void setNightMode(Context context, boolean on) { putFlag(context, "night", on); }

    // Sign-in: the prompt stays on until a cancelled sign-in turns it off.
    public boolean isLeaderboardEnabled(Context context) { return getFlag(context, "leaderboard", true); }
    public void setLeaderboardEnabled(Context context, boolean on) { putFlag(context, "leaderboard", on); }
    public String getEmail(Context context) { return store(context).getString("email", ""); }
    public void setEmail(Context context, String email) { store(context).edit().putString("email", email).apply(); }

    public boolean isNumdropTutorialShown(Context context) { return getFlag(context, "numdrop_tutorial", false); }
    public void setNumdropTutorialShown(Context context, boolean shown) { putFlag(context, "numdrop_tutorial", shown); }
    public boolean isNewAppShown(Context context) { return getFlag(context, "new_app_shown", false); }
    public void setNewAppShown(Context context, boolean shown) { putFlag(context, "new_app_shown", shown); }
    // True while the rate dialog may still be shown.
    public boolean isRateShown(Context context) { return getFlag(context, "rate", true); }
    public void setRateShown(Context context, boolean show) { putFlag(context, "rate", show); }
    public void setAbove18(Context context, boolean above) { putFlag(context, "above18", above); }

    /**
     * Unlike the other accessors, this reads the file and key given to the constructor and
     * defaults to 0. Two instances share this value only when both name and key match.
     */
    public int getIntValue(Context context) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getInt(prefKey, 0);
    }

    public void setIntValue(Context context, int value) {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putInt(prefKey, value).apply();
    }
}
