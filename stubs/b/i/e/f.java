// Stand-in for NotificationCompat.BigPictureStyle (obfuscated name): b the big title, c the summary (shown when d),
// e the picture; a() makes the platform style.
package b.i.e;

import android.app.Notification;
import android.graphics.Bitmap;

public class f {
    public CharSequence b;
    public CharSequence c;
    public boolean d;
    public Bitmap e;

    public Notification.Style a() {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle().setBigContentTitle(b).bigPicture(e);
        if (d) style.setSummaryText(c);
        return style;
    }
}
