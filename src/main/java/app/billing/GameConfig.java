/*
 * Holds static flags that all screens share for the life of the process. init copies three stored
 * settings into the static fields and NightMode.enabled, then switches the app's Resources to the
 * saved language. The four other hooks only forward to init, so calling any of them has the same
 * effect. Values set directly on these fields last until the next load hook overwrites them.
 */
package app.billing;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Process-wide settings. Every screen calls the load hook in onCreate, under one of its names
 * (init, setup, applySettings, applyTheme, load): it reads the stored sound, music and night
 * settings into every name the screens read them under, and applies the stored language.
 */
public class GameConfig {
    /**
     * True until a load hook runs, so code that reads them earlier sees sound and music on.
     */
    public static boolean soundEnabled = true;
    public static boolean musicEnabled = true;
    public static boolean nightMode;
    public static boolean isNightMode;

    // Levels a picker shows as open; Sudoku reads `level` as its difficulty.
    public static int unlockedLevels;
    public static int level;

    // Set when a screen is left with back.
    public static boolean backPressed, backFromGame, backRequested, isBackPressed, exitRequested, backClicked, returningToMenu;

    public static void init(Activity activity) {
        // The name and key matter only to getIntValue, which is not called here. The three
        // settings come from AppPrefs' fixed keys.
        AppPrefs settings = new AppPrefs("name_sound", "key_sound");
        soundEnabled = settings.isSoundEnabled(activity);
        musicEnabled = settings.isMusicEnabled(activity);
        nightMode = isNightMode = NightMode.enabled = settings.isNightMode(activity);
        String language = activity.getSharedPreferences("language", Activity.MODE_PRIVATE).getString("Language", "");
        // An unset language leaves the current configuration untouched.
        if (!language.equals("")) {
            Resources resources = activity.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = new Locale(language);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    public static void setup(Activity activity) { init(activity); }
    public static void applySettings(Activity activity) { init(activity); }
    public static void applyTheme(Activity activity) { init(activity); }
    public static void load(Activity activity) { init(activity); }
}
