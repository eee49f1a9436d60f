// Stand-in for Play services' Status, with the member names the code uses: c the status code (0 success, 4 sign-in
// required, 12501 sign-in cancelled), d its message (none here), G() whether it is a success, f the success status.
package com.google.android.gms.common.api;

public class Status {
    public static final Status f = new Status(0);
    public final int c;
    public String d;

    public Status(int code) {
        c = code;
    }

    public boolean G() {
        return c <= 0;
    }
}
