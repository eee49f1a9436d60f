/*
 * Hands each task failure to Utils.logFailure, passing a builder that Utils.newBuilder starts with
 * the "onFailure: " prefix. No state or UI is touched.
 */
package app.billing;

import app.util.Utils;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Logs failures under the BaseActivity tag; the activity argument is not kept.
 */
public class FifteenBaseFailureListener implements OnFailureListener {
    public FifteenBaseFailureListener(BaseActivity baseActivity) {
    }

    @Override
    public void onFailure( Exception exception) {
        Utils.logFailure(exception, Utils.newBuilder("onFailure: "), "BaseActivity");
    }
}
