/*
 * Registers notification channels and posts notifications on Android O and later. Constructing the
 * helper creates the given channels plus a default one built from string resources. It skips any
 * id the NotificationManager already has, so existing channels are not recreated. postNotification
 * sends a notification without a channel id to that default channel, so the constructor must have
 * run on the same context first.
 */
package com.bramenia.android.common.util

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.bramenia.android.common.AppResources.StringIds

@TargetApi(Build.VERSION_CODES.O)
class NotificationChannelHelper(
    private val channels: List<NotificationChannel>,
    private val context: Context
) {
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannels()
        }
    }

    private fun createChannels() {
        val notificationChannels = mutableListOf<NotificationChannel>().apply {
            addAll(channels)
            add(createDefaultChannel())
        }
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Every id is checked before any channel is created, so one run creates only the ids that
        // were missing at the start.
        notificationChannels.filter {
            notificationManager.getNotificationChannel(it.id) == null
        }.forEach {
            notificationManager.createNotificationChannel(it)
        }
    }

    private fun createDefaultChannel(): NotificationChannel {
        // postNotification falls back to this id, so both read the same string resource.
        val id = context.getString(StringIds.tutor_notification_channel_id_default)
        val name = context.getString(StringIds.tutor_notification_channel_name_default)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(id, name, importance)
        channel.enableVibration(true)
        channel.enableLights(true)
        return channel
    }

    fun postNotification(notificationId: Int, notification: Notification) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = notification.channelId
            // On O and later, a null or blank channel id trips the assertion. recoverBuilder then
            // rebuilds the notification with the default channel id, and that copy is posted in
            // place of the original. Below O, channel ids are not checked and the notification is
            // posted as is.
            if (channelId.isNullOrBlank()) {
                AssertHelper.assertTrue(false, "Notification must have a channel id")
                notificationManager.notify(
                    notificationId,
                    Notification.Builder.recoverBuilder(context, notification)
                        .setChannelId(
                            context.getString(StringIds.tutor_notification_channel_id_default)
                        ).build()
                )
                return
            }
        }
        notificationManager.notify(notificationId, notification)
    }
}
