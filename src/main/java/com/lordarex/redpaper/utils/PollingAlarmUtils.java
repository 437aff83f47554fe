/*
 * Schedules and cancels a one-shot alarm that starts the given service class with the given action
 * after a delay. Both methods build the same Intent with request code 0, so the PendingIntent
 * built in stop matches the one built in start, and cancel removes that alarm. A second start
 * replaces the pending alarm instead of adding another.
 */
package com.lordarex.redpaper.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public class PollingAlarmUtils {

    public static void startPollingService(Context context, int seconds, Class<?> cls,
                                           String action) {
        AlarmManager manager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The elapsed-realtime clock counts from boot and ignores wall-clock changes; seconds=30
        // gives the current value plus 30000 ms.
        long triggerAtTime = SystemClock.elapsedRealtime() + seconds * 1000;
        // 4.4版本后AlarmManager的机制变了,若要精确闹钟 ,需使用.setExact方法.
        if (Build.VERSION.SDK_INT >= 19) {
            manager.setExact(AlarmManager.ELAPSED_REALTIME, triggerAtTime,
                    pendingIntent);
        } else {
            manager.set(AlarmManager.ELAPSED_REALTIME, triggerAtTime,
                    pendingIntent);
        }
    }

    public static void stopPollingService(Context context, Class<?> cls, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        System.out.println("stop Pollingservice...");
        manager.cancel(pendingIntent);
    }
}
