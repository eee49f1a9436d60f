package app.ui.levels;

/**
 * Told which two grid cells a drag selected.
 */
public interface GameCallback {
    void onDragSelectionDropped(int firstSelectedIndex, int secondSelectedIndex);
}
