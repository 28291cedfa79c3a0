/*
 * Sets up push for a logged-in user by adding the vendor push targets, starting the push manager
 * with the app's receiver and creating the default notification channel. Token polling is then
 * scheduled, and each token is registered with the server. runCatching swallows setup failures,
 * but polling is scheduled even if setup threw. reportPushChannel separately sends the stored
 * channel to the server in the background.
 */
package com.bramenia.tutor.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.vallenix.android.solar.push.PushPreferences
import com.vallenix.android.solar.push.PushTargetManager
import com.vallenix.android.solar.push.RegisterRequest
import com.vallenix.android.solar.push.huawei.HuaweiPushTarget
import com.vallenix.android.solar.push.oppo.OppoPushTarget
import com.vallenix.android.solar.push.xiaomi.XiaomiPushTarget
import com.vallenix.tutor.user.helper.UserHelper
import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.tutor.api.TutorApi
import com.bramenia.tutor.infra.api.base.TutorUrl
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object PushInitializer {
    @JvmStatic
    fun initPush() {
        // Without a logged-in user nothing is set up or polled until initPush is called again
        // while logged in.
        if (!UserHelper.isLoggedIn()) {
            return
        }

        runCatching {
            val pushManager = PushTargetManager
            pushManager.addTarget(XiaomiPushTarget())
            pushManager.addTarget(OppoPushTarget())
            pushManager.addTarget(HuaweiPushTarget())
            // A Xiaomi target is added a second time, wrapped so that it reports itself available
            // on every device.
            pushManager.addTarget(ForwardingPushListener(XiaomiPushTarget()))
            // The manager's debug flag is on in debug or test mode, and the push host comes from
            // TutorUrl.
            PushTargetManager.start(
                ApplicationHelper.getInstance(),
                TutorPushReceiver(PushPayloadHandler()),
                Config.getDebug() || Config.isTestMode(),
                TutorUrl.getPushHost(),
                301
            )
            createDefaultChannel()
        }

        PushTargetManager.schedulePolling(
            ApplicationHelper.getInstance(),
            object : RegisterRequest {
                override fun tryRegister(token: String, channel: Int): Boolean {
                    return registerTokenRemote(token, channel, 301)
                }
            })
    }

    private fun registerTokenRemote(token: String, channel: Int, type: Int): Boolean {
        var result = false
        // runBlocking holds the calling thread until the API call finishes, because tryRegister
        // must return a Boolean synchronously. The result is true only when no TutorApiException
        // is thrown, and other exception types propagate.
        runBlocking {
            try {
                TutorApi().registerPushToken(token, channel, type)
                result = true
            } catch (ignored: TutorApiException) {
            }
        }
        return result
    }

    /**
     * 收集推送渠道信息，并上报
     */
    @JvmStatic
    fun reportPushChannel() {
        val channel = PushPreferences
            .getChannel(ApplicationHelper.getInstance().applicationContext)
        // Negative channel values are never reported.
        if (channel < 0) {
            return
        }
        // Fire-and-forget on GlobalScope: the caller does not wait, and TutorApiException failures
        // are silently dropped.
        GlobalScope.launch {
            try {
                    TutorApi().reportPushChannel(channel, 301)
            } catch (ignored: TutorApiException) {
            }
        }
    }

    // 创建默认通知渠道
    private fun createDefaultChannel() {
        // Notification channels exist only from Android 8.0 (API 26), so older versions skip
        // creating one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "normal"
            val channelName = "常规推送"
            createNotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
        }
    }

    private fun createNotificationChannel(channelId: String, channelName: String, importance: Int) {
        val channel = NotificationChannel(channelId, channelName, importance)
        val notificationManager = ApplicationHelper.getInstance()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }
}
