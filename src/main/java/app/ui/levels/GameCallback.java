package app.ui.levels;

/**
 * This holds no methods. DragSelectTouchListener casts it to DroopGameActivity.PairCallback on
 * release.
 */
public interface GameCallback {
}
