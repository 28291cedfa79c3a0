/*
 * Builds and posts a notification that is dismissed when tapped, plays the default sound and
 * vibrates, and opens the given intents when tapped.
 */
package com.vallenix.android.common.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.vallenix.android.common.constant.FbConstHelper;

public class NotificationUtils {

    @SuppressLint("NewApi")
    public static void showNotification(Context context, int id, Intent[] intents, String tickerText, String contentText) {
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(FbConstHelper.getUIConst().notificationIconId(), tickerText, System.currentTimeMillis());
        PendingIntent contentIntent = null;
        if (!SdkUtils.isSystemVersionOlderThanHoneyComb()) {
            contentIntent = PendingIntent.getActivities(context, 0, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(context, 0, intents[intents.length - 1], PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // The ticker text is also used as the notification title.
        notification.setLatestEventInfo(context, tickerText, contentText, contentIntent);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        mNotificationManager.notify(id, notification);
    }
}
