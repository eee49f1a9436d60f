/*
 * Handles a failed asynchronous task by passing the logging to Utils.logFailure. Nothing is shown
 * or stored, and the constructor drops its activity, so one instance can serve any screen.
 */
package app.billing;

import app.util.Utils;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Passes the exception, an "onFailure: " prefix and the BaseActivity name to Utils.logFailure.
 */
public class CalcodokuBaseFailureListener implements OnFailureListener {

    public CalcodokuBaseFailureListener(BaseActivity activity) {
    }

    @Override
    public void onFailure(Exception e) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onFailure: ");
        Utils.logFailure( e, stringBuilder, "BaseActivity");
    }
}
