/*
 * Receives failures of asynchronous tasks started from BaseActivity and writes the exception
 * message to the debug log, tagged BaseActivity and prefixed with "onFailure: ".
 */
package app.billing;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Only logs the failure message. No state or UI changes.
 */
public class DropBaseFailureListener
        implements OnFailureListener {
    public DropBaseFailureListener(BaseActivity baseActivity) {
    }

    @Override
    public void onFailure(Exception exception) {
        Log.d("BaseActivity", "onFailure: " + exception.getMessage());
    }
}
