// Stand-in for Play services' PendingResultUtil: ResultConverter turns a pending result into a task's value,
// StatusConverter a failed status into the task's error; DEFAULT_STATUS_CONVERTER is the plain status converter.
// StatusConverter and DEFAULT_STATUS_CONVERTER are descriptive names: the library's are obfuscated.
package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.Status;

public class PendingResultUtil {
    public static final StatusConverter DEFAULT_STATUS_CONVERTER = new StatusConverter() {
        public Exception convert(Status status) {
            // A plain Exception where the library gives an ApiException carrying the Status.
            return new Exception("status " + status.getStatusCode());
        }
    };

    public interface ResultConverter {
        Object convert(Object result);
    }

    public interface StatusConverter {
        Exception convert(Status status);
    }
}
