/*
 * Receives the level number picked in the level grid.
 */
package app.ui.levels;

public interface LevelSelectListener {
    void onLevelSelected(int level);
}
