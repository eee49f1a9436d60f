// Stand-in for Play services' Status: getStatusCode() the status code (0 success, 4 sign-in required, 12501 sign-in
// cancelled), getStatusMessage() its message (none here), isSuccess() whether it is a success, RESULT_SUCCESS the
// success status.
package com.google.android.gms.common.api;

public class Status {
    public static final Status RESULT_SUCCESS = new Status(0);
    private final int statusCode;
    private String statusMessage;

    public Status(int code) {
        statusCode = code;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }
}
