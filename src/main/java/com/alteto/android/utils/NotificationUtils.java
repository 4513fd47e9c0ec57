/*
 * Builds a notification that opens the app's launch screen when tapped and clears itself; on
 * Android 8 and later it goes through one high-importance channel.
 */
package com.alteto.android.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Puts a push notification in the tray; a tap opens the app.
 */
public class NotificationUtils {
    private static final String CHANNEL_ID = "push";
    private Context context;
    private NotificationManager manager;

    public NotificationUtils(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void sendNotification(String title, String content) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Recreating the channel on every send is harmless: the system keeps an existing
            // channel with the same id as the user set it.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知", NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // PendingIntents need a mutability flag on Android 12 and later.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        }
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);
        // The current time cast to int gives each notification its own id, so new ones stack
        // rather than replace earlier ones.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
