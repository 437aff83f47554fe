/*
 * Posts one auto-cancelling notification per round, keyed by the round's vrid, with the round
 * bundled into the splash intent. A blank title falls back to the app name and a blank text to a
 * fixed teaser.
 */
package com.lordarex.redpaper.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lordarex.redpaper.R;
import com.lordarex.redpaper.SplashActivity;
import com.lordarex.rpaccount.account.activity.VirtualRedpaperDetailActivity;
import com.lordarex.rpaccount.account.response.VirtualRedpaper;

/**
 * Tells the user that a red-packet round is about to start. A tap opens the app through the splash
 * screen, which hands the round ("REDPAPER_DETAIL") on to the main screen.
 */
public class RedpaperNotifier {

    public static void notifyRedpaperStart(Context context, VirtualRedpaper redpaper) {
        Intent intent = new Intent(context, SplashActivity.class);
        // The context need not be an activity, so the launch needs its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("REDPAPER_DETAIL", VirtualRedpaperDetailActivity.toBundle(redpaper));
        // The vrid is both the PendingIntent request code and the notification id, so a second
        // notice for the same round replaces the first, while different rounds get separate
        // notices.
        int id = redpaper.getVrid().intValue();
        // FLAG_UPDATE_CURRENT puts this intent's extras into a matching PendingIntent, so an
        // existing one does not keep the bundle of an earlier notice.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Null or empty values count as blank for both the title and the text.
        String title = TextUtils.isEmpty(redpaper.getTitle())
                ? context.getString(R.string.app_name) : redpaper.getTitle();
        String text = TextUtils.isEmpty(redpaper.getNotification())
                ? "红包马上开抢，快来抢吧！" : redpaper.getNotification();
        // setAutoCancel removes the notice once it is tapped.
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, notification);
    }
}
