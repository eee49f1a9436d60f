package app.billing;

import app.util.Utils;

/**
 * Logs failures under the BaseActivity tag; the activity argument is not kept.
 */
public class FailureLogger implements c.d.b.b.m.d_2 {
    public FailureLogger(BaseActivity baseActivity) {
    }

    @Override
    public void a( Exception exception) {
        Utils.logFailure(exception, Utils.newBuilder("onFailure: "), "BaseActivity");
    }
}
