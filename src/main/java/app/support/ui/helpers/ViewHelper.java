/*
 * Two one-call helpers: one resolves a color resource through the context and sets it as text
 * color, the other sets up a dialog's window and cancel behavior.
 */
package app.support.ui.helpers;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * Small static view helpers.
 */
public class ViewHelper {

    public static void setTextColorRes(Context context, int colorRes, TextView textView) {
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    /**
     * Sets the dialog window's flags under the mask, the decor view's system UI visibility, and
     * whether the dialog can be cancelled.
     */
    public static void prepareDialog(Dialog dialog, int flags, int mask, int systemUiVisibility, boolean cancelable) {
        // Only bits set in mask change; flags and mask both FLAG_FULLSCREEN turn that one flag on
        // and leave the rest.
        dialog.getWindow().setFlags(flags, mask);
        dialog.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        dialog.setCancelable(cancelable);
    }
}
