/*
 * Gson maps the JSON array timerGameLevels into levels; getLevels returns that list, or null when
 * the key is absent.
 */
package app.billing;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Levels as deserialized with Gson.
 */

public class LevelConfig {
    @SerializedName(value = "timerGameLevels")
    public ArrayList<BoardData> levels;

    public ArrayList<BoardData> getLevels() {
        return levels;
    }
}
