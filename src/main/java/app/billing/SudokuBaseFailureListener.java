package app.billing;

import c.a.b.a.a_2;
import c.d.b.b.m.d_2;

/**
 * Passes the exception, an "onFailure: " prefix and the BaseActivity name to a_2.a.
 */
public class SudokuBaseFailureListener implements d_2 {

    public SudokuBaseFailureListener(BaseActivity activity) {
    }

    @Override
    public void a(Exception e) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onFailure: ");
        a_2.a( e, stringBuilder, "BaseActivity");
    }
}
