// Stand-in for Play Billing's logging and bundle helper (obfuscated name): a(tag, message) and b(tag, message) log
// (verbose, warning); b(bundle, tag) gives a service answer's response code (6, error, when there is no answer);
// a(bundle, tag) its debug message.
package c.a.a.b;

import android.os.Bundle;
import android.util.Log;

public class a_2 {
    public static void a(String tag, String message) {
        Log.v(tag, message);
    }

    public static void b(String tag, String message) {
        Log.w(tag, message);
    }

    public static int b(Bundle answer, String tag) {
        if (answer == null) {
            b(tag, "Unexpected null bundle received!");
            return 6;
        }
        return answer.getInt("RESPONSE_CODE");
    }

    public static String a(Bundle answer, String tag) {
        return answer == null ? null : answer.getString("DEBUG_MESSAGE");
    }
}
