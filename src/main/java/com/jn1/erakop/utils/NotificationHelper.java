/*
 * Creates the notification channel when the platform needs one, wraps the caller's intent in a
 * PendingIntent keyed by a time-based id, and posts a notification that opens that intent and
 * clears itself when tapped.
 */
package com.jn1.erakop.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.jn1.erakop.R;

/**
 * Posts a notification with a title and a text; tapping it starts the given intent.
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "undangan_rapat";

    private final Context mContext;

    public NotificationHelper(Context context) {
        this.mContext = context;
    }

    public void createNotification(String title, String message, Intent intent) {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26; creating one that already exists does not change its
        // importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    mContext.getString(R.string.undangan_rapat), NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }

        // Each message gets its own id and request code, so an earlier notification keeps its
        // own extras.
        int id = (int) System.currentTimeMillis();
        // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent; FLAG_IMMUTABLE
        // exists from API 23, hence the version check.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, id, intent, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_email)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The int cast keeps only the low 32 bits of the milliseconds, so the id may be negative;
        // two calls in the same millisecond share it, and the second notification replaces the
        // first.
        manager.notify(id, builder.build());
    }
}
