/*
 * Turns a text and an app uri into a notification posted under the caller's id. The uri becomes a
 * VIEW intent bound to this package, wrapped in a PendingIntent whose request code is that same
 * id, so different ids keep separate tap targets.
 */
package com.bramenia.android.mediator.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.bramenia.android.common.AppResources.StringIds
import com.bramenia.android.common.util.NotificationChannelHelper

/**
 * Posts the notification on the app's default channel, with the app's icon; a tap sends the uri
 * to the app's own activities (the one that answers it opens), and the notification goes away.
 */
class DefaultNotificationService : NotificationService {
    override fun showNotification(context: Context, content: String, uri: String, id: Int) {
        // setPackage stops the uri from resolving to other apps; CLEAR_TOP together with
        // SINGLE_TOP brings a running target forward instead of stacking a new copy.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            .setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists from API 23, and Android 12 requires a mutability flag. With
            // UPDATE_CURRENT, a reused id replaces the earlier intent's extras.
            flags = flags or PendingIntent.FLAG_IMMUTABLE
        }
        val pendingIntent = PendingIntent.getActivity(context, id, intent, flags)
        val notification = NotificationCompat.Builder(context, context.getString(StringIds.tutor_notification_channel_id_default))
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(context.applicationInfo.loadLabel(context.packageManager))
            .setContentText(content)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        NotificationChannelHelper(emptyList(), context).postNotification(id, notification)
    }
}
