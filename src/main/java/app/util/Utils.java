/*
 * Stateless wrappers the screens use for string building, toasts, error logging and display size.
 */
package app.util;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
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

    /**
     * Logs a failure under the tag: the message followed by the error's.
     */
    public static void logFailure(Exception error, StringBuilder message, String tag) {
        // Appends to the caller's builder, changing it in place: a builder holding Load failed:
        // plus a message timeout logs Load failed: timeout, and a null message appends null.
        Log.e(tag, message.append(error.getMessage()).toString());
    }

    public static DisplayMetrics getDisplayMetrics(Display display) {
        // A new DisplayMetrics is filled by the display on each call.
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }
}
