/*
 * Posts a notification that launches intentArray when tapped and removes itself after the tap.
 */
package com.vallenix.android.tutorcommon.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.vallenix.android.tutorcommon.constant.FbConstHelper;

public class NotificationUtils {
    @SuppressLint("NewApi")
    public static void showNotification(Context context, int id, Intent[] intentArray, String contentTitle, String content) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);// Notification管理类
        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(FbConstHelper.getUIConst().notificationIconId());
        builder.setTicker(contentTitle);
        builder.setWhen(System.currentTimeMillis());

        PendingIntent pendingIntent;
        // From HoneyComb on, every intent is wrapped, so the earlier ones form the back stack.
        // Older versions launch only the last intent, so intentArray must not be empty.
        if (!SdkUtils.isSystemVersionOlderThanHoneyComb()) {
            // With request code 0 and FLAG_UPDATE_CURRENT, a later call updates the extras of an
            // existing matching PendingIntent.
            pendingIntent = PendingIntent.getActivities(context, 0, intentArray, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, intentArray[intentArray.length - 1], PendingIntent.FLAG_UPDATE_CURRENT);
        }
        builder.setContentTitle(contentTitle);
        builder.setContentText(content);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        // Posting again with an id that is already shown replaces that notification.
        nm.notify(id, builder.build()); // 通知一下才会生效哦
    }
}
