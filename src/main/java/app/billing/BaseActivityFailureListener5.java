package app.billing;

import android.util.Log;

/**
 * Only logs the failure message. No state or UI changes.
 */
public class BaseActivityFailureListener5
        implements c.d.b.b.m.d_2 {
    public BaseActivityFailureListener5(BaseActivity baseActivity) {
    }

    @Override
    public void a(Exception exception) {
        Log.d("BaseActivity", "onFailure: " + exception.getMessage());
    }
}
