/*
 * Builds and posts the app's notifications, and offers helpers that check whether the app is in
 * the foreground and clear the tray. showNotification drops empty messages and wraps the intent in
 * a pending intent. When a web image url is given, it downloads the image for a big picture
 * notification; in every other case buildNotification posts an inbox style text notification. Both
 * paths take their time from parseDateToMillis and use the raw notification sound. The two ids
 * keep image and text notifications as separate tray entries, and each replaces the earlier one
 * that has the same id.
 */
package app.billing;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;

import com.ralvadex.Mathgames.braintraining.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import androidx.core.app.NotificationCompat;

public class NotificationHelper {

    // Notification id
    static final int NOTIFICATION_ID = 100;
    static final int NOTIFICATION_ID_BIG_IMAGE = 101;
    /**
     * Context used for the pending intent, the resources and the system services; the constructor
     * sets it.
     */
    public Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Method checks if the app is in background or not
     */
    public static boolean isAppInBackground(Context context) {
        // Starts as background and changes only when a matching foreground entry is found.
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Above KITKAT_WATCH the running processes are scanned; older versions check the top task
        // instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            for (ActivityManager.RunningAppProcessInfo runningApp : am.getRunningAppProcesses()) {
                // Only processes with foreground importance count, and the app is in the
                // foreground when its package appears in such a process's package list.
                if (runningApp.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (String activeProcess : runningApp.pkgList) {
                        if (activeProcess.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } else {
            // Only the most recent task is requested, and the package of its top activity is
            // compared with this app's package.
            ActivityManager.RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0);
            String foregroundTaskPackageName = foregroundTaskInfo.topActivity.getPackageName();
            if (foregroundTaskPackageName.equals(context.getPackageName())) {
                isInBackground = false;
            }
        }

        return isInBackground;
    }

    /**
     * Showing notification with text, and with an image when a valid image url is given
     */
    public void showNotification(String title, String message, String timeStamp, Intent intent, String imageUrl) {
        // TextUtils.isEmpty is true for null as well as for "", so neither posts anything.
        if (TextUtils.isEmpty(message))
            return;

        // CLEAR_TOP with SINGLE_TOP reuses a running instance of the target activity with this
        // intent instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_CANCEL_CURRENT cancels any earlier pending intent with request code 0, so a tap
        // delivers the newest intent's extras.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        final int icon = R.mipmap.ic_launcher;

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, null);

        // Uri of this package's raw "notification" resource, shared by both builder paths.
        Uri alarmSound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + context.getPackageName() + "/raw/notification");

        // An empty url takes the plain text path, and only that path also plays the sound through
        // playSound.
        if (!TextUtils.isEmpty(imageUrl)) {

            // The url must be longer than four characters and match the web url pattern before a
            // download is tried.
            if (imageUrl != null && imageUrl.length() > 4 && Patterns.WEB_URL.matcher(imageUrl).matches()) {

                // Downloading push notification image before displaying it in the notification tray
                Bitmap bitmap = null;
                // The download is synchronous on the calling thread, and a failed download leaves
                // bitmap null, so the text notification is posted instead.
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(imageUrl).openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    // try-with-resources closes the stream, and the finally block disconnects even
                    // when connect or read throws.
                    try (InputStream input = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(input);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) connection.disconnect();
                }

                // decodeStream returns null for data it cannot decode, which also falls back to
                // the text notification.
                if (bitmap != null) {
                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    bigPictureStyle.setBigContentTitle(title);
                    // Html.fromHtml strips markup for the expanded summary, while the content text
                    // set below keeps the raw message.
                    bigPictureStyle.setSummaryText(Html.fromHtml(message).toString());
                    bigPictureStyle.bigPicture(bitmap);

                    mBuilder.setSmallIcon(icon);
                    mBuilder.setTicker(title);
                    // This zero is overwritten by the parsed time a few lines down.
                    mBuilder.setWhen(0);
                    mBuilder.setAutoCancel(true);
                    mBuilder.setContentTitle(title);
                    mBuilder.setContentIntent(resultPendingIntent);
                    mBuilder.setSound(alarmSound);
                    mBuilder.setStyle(bigPictureStyle);

                    // Unparsable text yields 0.
                    long timeStamp_ = parseDateToMillis(timeStamp);

                    mBuilder.setWhen(timeStamp_);
                    mBuilder.setSmallIcon(R.mipmap.ic_launcher);

                    mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                    mBuilder.setContentText(message);

                    Notification notification = mBuilder.build();

                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.notify(NOTIFICATION_ID_BIG_IMAGE, notification);
                } else {
                    buildNotification(mBuilder, icon, title, message, timeStamp, resultPendingIntent, alarmSound);
                }
            } else {
                // An image url that is not a web url leaves the plain text notification.
                buildNotification(mBuilder, icon, title, message, timeStamp, resultPendingIntent, alarmSound);
            }
        } else {
            buildNotification(mBuilder, icon, title, message, timeStamp, resultPendingIntent, alarmSound);
            // The builder's sound is set as well, so this explicit play is extra and happens on
            // this branch only.
            playSound();
        }
    }

    /**
     * Building notification
     */
    public final void buildNotification(NotificationCompat.Builder mBuilder, int icon, String title,
                                   String message, String timeStamp, PendingIntent resultPendingIntent,
                                   Uri alarmSound) {
        // Inbox style with the message as its single line.
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        style.addLine(message);

        try {
            mBuilder.setSmallIcon(icon);
            mBuilder.setTicker(title);
            mBuilder.setWhen(0);
            mBuilder.setAutoCancel(true);
            mBuilder.setContentTitle(title);
            mBuilder.setContentIntent(resultPendingIntent);
            mBuilder.setSound(alarmSound);
            mBuilder.setStyle(style);

            // A parse failure gives 0, which replaces the earlier setWhen(0) with the same value.
            long timeStamp_ = parseDateToMillis(timeStamp);

            mBuilder.setWhen(timeStamp_);

            mBuilder.setSmallIcon(R.mipmap.ic_launcher);

            // The bitmap here comes from the icon argument, while the small icon is always set to the
            // launcher icon.
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon));
            mBuilder.setContentText(message);
            Notification notification = mBuilder.build();
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id means each new text notification replaces the previous one.
            notificationManager.notify(NOTIFICATION_ID, notification);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Playing notification sound
     */
    public void playSound() {
        try {
            // Same raw resource as the sound given to the builders.
            Uri notification = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/raw/notification");
            RingtoneManager.getRingtone(context, notification).play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long parseDateToMillis(String timeStamp) {
        // The pattern is year-month-day, then 24-hour time with seconds, read in the default time
        // zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = formatter.parse(timeStamp);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparsable text returns 0, which the builders pass to setWhen.
            return 0;
        }
        return date.getTime();
    }

    /**
     * Clearing notification tray
     */
    public static void cancelAllNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app has posted, whatever its id.
        notificationManager.cancelAll();
    }
}
