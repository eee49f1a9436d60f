package app.billing;

import c.a.b.a.a_2;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Passes the exception, an "onFailure: " prefix and the BaseActivity name to a_2.a.
 */
public class PuzzleBaseFailureListener implements OnFailureListener {

    public PuzzleBaseFailureListener(BaseActivity activity) {

    }

    @Override
    public void onFailure(Exception e) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("onFailure: ");
        a_2.a(e, stringBuilder, "BaseActivity");
    }
}
