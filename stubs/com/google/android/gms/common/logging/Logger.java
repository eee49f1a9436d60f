// Stand-in for Play services' Logger: d(message) logs the message at debug level under the logger's tag.
package com.google.android.gms.common.logging;

import android.util.Log;

public class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void d(String message) {
        // Logs always, skipping the library's isLoggable check.
        Log.d(tag, message);
    }
}
