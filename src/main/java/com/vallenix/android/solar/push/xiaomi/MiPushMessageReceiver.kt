/*
 * Each SDK event reads XiaomiPushTarget's callbacks at the moment it arrives, so events that come
 * before a callback is set are only logged. An arriving notification maps to onMessageReceived and
 * a click maps to onMessageOpened, each with the message converted by toPushMessage.
 */
package com.vallenix.android.solar.push.xiaomi

import android.content.Context
import com.vallenix.android.solar.pushcommon.PushLog
import com.vallenix.android.solar.pushcommon.PushMessage
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

/**
 * Receiver declared for the Mi push SDK; forwards tokens and messages to the callbacks that
 * XiaomiPushTarget holds.
 */
class MiPushMessageReceiver : PushMessageReceiver() {
    private val tag = "MiPushMessageReceiver"

    override fun onReceivePassThroughMessage(context: Context, message: MiPushMessage) {
        PushLog.debug(tag, "pass-through message: ${message.content}")
        // Pass-through messages go to onMessageCleared, as HuaweiPushMessageReceiver hands them on.
        XiaomiPushTarget.getCallback()?.onMessageCleared(context, message.toPushMessage())
    }

    override fun onNotificationMessageClicked(context: Context, message: MiPushMessage) {
        PushLog.debug(tag, "notification clicked: ${message.content}")
        XiaomiPushTarget.getCallback()?.onMessageOpened(context, message.toPushMessage())
    }

    override fun onNotificationMessageArrived(context: Context, message: MiPushMessage) {
        PushLog.debug(tag, "notification arrived: ${message.content}")
        XiaomiPushTarget.getCallback()?.onMessageReceived(context, message.toPushMessage())
    }

    override fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage) {
        // Only a successful register command carries the token as its first argument.
        if (MiPushClient.COMMAND_REGISTER == message.command && message.resultCode == 0L) {
            // An empty argument list returns early, so no token is reported.
            val token = message.commandArguments.firstOrNull() ?: return
            PushLog.debug(tag, "token: $token")
            // The token goes to getPushCallback(), while messages use getCallback().
            XiaomiPushTarget.getPushCallback()?.onTokenReceived(token, XiaomiPushTarget.CHANNEL)
        }
    }

    /**
     * A null content, title or description becomes an empty string.
     */
    private fun MiPushMessage.toPushMessage() =
        PushMessage(content ?: "", title ?: "", description ?: "")
}
