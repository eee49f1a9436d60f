// Stand-in for NotificationCompat.Builder (obfuscated name): collects a notification's parts and builds it (a())
// through the platform's Notification.Builder. O holds the parts set directly (icon, tickerText, when), f the content
// intent; a(autoCancel), b(title), a(text), a(sound), a(largeIcon), a(style) set the others; d(text) cuts a text to
// 5120 characters. With no channel id given, it posts in a "default" channel, made when it builds.
package b.i.e;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.function.Supplier;

public class h {
    public final Notification O = new Notification();
    public PendingIntent f;
    private final Context context;
    private final String channelId;
    private boolean autoCancel;
    private CharSequence title;
    private CharSequence text;
    private Uri sound;
    private Bitmap largeIcon;
    private Supplier<Notification.Style> style;

    public h(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence d(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public h a(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    public h b(CharSequence title) {
        this.title = d(title);
        return this;
    }

    public h a(CharSequence text) {
        this.text = d(text);
        return this;
    }

    public h a(Uri sound) {
        this.sound = sound;
        return this;
    }

    public h a(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
        return this;
    }

    public h a(f style) {
        this.style = style::a;
        return this;
    }

    public h a(i style) {
        this.style = style::a;
        return this;
    }

    public Notification a() {
        String channel = channelId;
        if (channel == null) {
            channel = "default";
            context.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(channel, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification.Builder builder = new Notification.Builder(context, channel)
                .setSmallIcon(O.icon)
                .setTicker(O.tickerText)
                .setWhen(O.when)
                .setAutoCancel(autoCancel)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(f)
                .setSound(sound)
                .setLargeIcon(largeIcon);
        if (style != null) builder.setStyle(style.get());
        return builder.build();
    }
}
