package app.billing;

import app.util.Utils;
import c.d.b.b.m.d_2;

/**
 * Passes the exception, an "onFailure: " prefix and the BaseActivity name to Utils.logFailure.
 */
public class UntangleBaseFailureListener implements d_2 {

    public UntangleBaseFailureListener(BaseActivity activity) {
    }
    @Override
    public void a(Exception e) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onFailure: ");
        Utils.logFailure( e, stringBuilder, "BaseActivity");
    }
}
