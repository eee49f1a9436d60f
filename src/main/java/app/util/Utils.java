package app.util;

import android.widget.Toast;

/**
 * Small static helpers shared by the screens.
 */
public class Utils {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Shows the toast for the given duration at the given gravity and offsets.
     */
    public static void showToast(Toast toast, int duration, int gravity, int xOffset, int yOffset) {
        toast.setDuration(duration);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }
}
