// Stand-in for an R8 outline class (obfuscated name) of two helpers: a(error, message, tag) logs a failure, the
// message followed by the error's; a(display) gives the display's metrics.
package c.a.b.a;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

public class a_2 {
    public static void a(Exception error, StringBuilder message, String tag) {
        Log.e(tag, message.append(error.getMessage()).toString());
    }

    public static DisplayMetrics a(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }
}
