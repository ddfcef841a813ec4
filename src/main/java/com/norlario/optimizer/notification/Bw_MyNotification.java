/*
 * Builds a high-priority notification that opens Bw_MainActivity with an "optimize" extra,
 * creating its channel on Android O and later. The constructor prepares the builder, the manager
 * and the channel together. `updateStatus` then changes the title, marks the result non-clearable
 * and posts it under ID 1. Bw_PowerService builds its foreground notification from the same public
 * builder with the same ID 1, so each status update replaces that foreground notification in
 * place.
 */
package com.norlario.optimizer.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.norlario.optimizer.R;
import com.norlario.optimizer.activity.Bw_MainActivity;

public class Bw_MyNotification extends Notification {
    Context context;
    String CHANNEL_ID = "channel_name_battery";
    public NotificationCompat.Builder builder;
    NotificationManager notificationManager;

    public Bw_MyNotification(Context context) {
        this.context = context;
        Intent launcher = new Intent(context, Bw_MainActivity.class).putExtra("optimize", "yes");
        // NEW_TASK is needed because the activity is started from a non-activity context;
        // CLEAR_TASK discards whatever the task already held before the activity starts.
        launcher.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // With request code 0 and FLAG_UPDATE_CURRENT, a later instance built with a matching
        // intent refreshes the extras of the existing PendingIntent instead of creating a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launcher, PendingIntent.FLAG_UPDATE_CURRENT);


        builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText("Click Here to optimize")
                .setStyle(new NotificationCompat.BigTextStyle())
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; below that the channel ID passed to the builder is
        // ignored. Creating a channel whose ID already exists does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Channel Name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void updateStatus(String status) {
        builder.setContentTitle(status);
        Notification notification = builder.build();
        // The flag is set on the built copy, so the builder's auto-cancel setting is unchanged.
        // This posted notification cannot be removed by clearing all notifications.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notificationManager.notify(1, notification);
    }
}
