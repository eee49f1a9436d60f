// Stand-in for NotificationCompat.InboxStyle (obfuscated name): e its lines; a() makes the platform style.
package b.i.e;

import android.app.Notification;

import java.util.ArrayList;

public class i {
    public final ArrayList<CharSequence> e = new ArrayList<>();

    public Notification.Style a() {
        Notification.InboxStyle style = new Notification.InboxStyle();
        for (CharSequence line : e) style.addLine(line);
        return style;
    }
}
