/*
 * Posts notifications that open a given activity, and clears them. A static NotificationManager is
 * refreshed by each getInstance call and reused by the posting and clearing methods, so
 * getInstance must run before notifyNotification. Messages of type customerMessage go to the chat
 * channel and all others to the business channel. On API 26 and later, createChannels must have
 * created both channels for notifications to show.
 */
package com.bridanor.scrm.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.bridanor.scrm.R;
import com.bridanor.scrm.base.BaseApplication;

public class Notifications {
    private static final String CHANNEL_ID_CHAT = "chat";
    private static final String CHANNEL_ID_BUSINESS = "business";
    /**
     * A fixed data Uri is set on each launch intent; it takes part in intent matching when
     * PendingIntents are looked up.
     */
    public static Uri uri = Uri.parse("notification");
    private static NotificationManager manager = null;
    /**
     * Created eagerly, so the null check in getInstance only matters if the field is ever cleared.
     */
    private static Notifications notifications = new Notifications();

    public static Notifications getInstance(Context context) {
        // Overwritten on every call, even when the singleton already exists.
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notifications == null) {
            notifications = new Notifications();
        }
        return notifications;
    }

    public void notifyNotification(Context context, int notifyID, String titleName, String msgTextString, String nType, String order, Class clazz) {
        objectNotification(context, titleName, msgTextString, nType, notifyID, order, clazz);
    }

    private void objectNotification(Context context, String titleName, String msgTextString, String nType, int notifyID, String order, Class clazz) {

        Intent notificationIntent = new Intent(context, clazz);
        // The target activity can read isFromNotification as the string "1" and the raw payload
        // under json.
        notificationIntent.putExtra("isFromNotification", "1");
        notificationIntent.setData(uri);
        notificationIntent.putExtra("json", order);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Using notifyID as the request code gives each id its own PendingIntent;
        // FLAG_UPDATE_CURRENT replaces the extras when the same id is posted again.
        PendingIntent intent = PendingIntent.getActivity(context, notifyID, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(context, "customerMessage".equals(nType) ? CHANNEL_ID_CHAT : CHANNEL_ID_BUSINESS)
                .setContentTitle(titleName)
                .setContentText(msgTextString)
                .setTicker(msgTextString)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setVibrate(new long[]{0, 100, 200, 300})
                .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentIntent(intent)
                .setPriority(Notification.PRIORITY_MAX)
                .setAutoCancel(true)
                .build();
        // Posting with an id already in use replaces the earlier notification instead of adding
        // another.
        manager.notify(notifyID, notification);
    }

    void clearAllNotifications() {
        if (manager == null) {
            // Falls back to the application context when getInstance was never called.
            manager = (NotificationManager) BaseApplication.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (manager != null) {
            manager.cancelAll();
        }
    }

    public void clearNotificationForId(Context context, int id) {
        if (manager == null) {
            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (manager != null) {
            manager.cancel(id);
        }
    }

    public void createChannels(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(activity,CHANNEL_ID_CHAT,"对话消息");
            createNotificationChannel(activity,CHANNEL_ID_BUSINESS,"业务消息");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(Context context,String channelId,String channelName){
        // On API 26 and later, IMPORTANCE_HIGH controls sound and heads-up display, and the
        // builder's priority is ignored. Creating a channel that already exists keeps the settings
        // the user changed.
        NotificationChannel channel = new NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_HIGH);
        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(manager != null){
            manager.createNotificationChannel(channel);
        }
    }
}
