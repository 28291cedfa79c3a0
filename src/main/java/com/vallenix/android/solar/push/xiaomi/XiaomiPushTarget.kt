/*
 * Adapts the Xiaomi MiPush SDK to the PushChannel interface. isAvailable accepts only devices
 * whose manufacturer string contains xiaomi, and off MIUI it also requires two runtime
 * permissions. refresh reads the app id and key from string resources and starts registration with
 * MiPushClient. setPushEnabled switches the SDK's receivers and services, plus the app's
 * MiPushMessageReceiver, on or off together. The push and token callbacks live in companion
 * fields, so every instance shares them and other code reads them back through the companion
 * getters.
 */
package com.vallenix.android.solar.push.xiaomi

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import androidx.core.content.ContextCompat
import com.vallenix.android.solar.pushcommon.setComponentEnabled
import com.vallenix.android.solar.pushcommon.PushCallback
import com.vallenix.android.solar.pushcommon.PushChannel
import com.vallenix.android.solar.pushcommon.PushLog
import com.vallenix.android.solar.pushcommon.TokenListener
import com.xiaomi.mipush.sdk.MessageHandleService
import com.xiaomi.mipush.sdk.PushMessageHandler
import com.xiaomi.mipush.sdk.MiPushClient
import com.zensazo.tutor.R
import com.xiaomi.push.service.XMJobService
import com.xiaomi.push.service.XMPushService
import com.xiaomi.push.service.receivers.NetworkStatusReceiver
import com.xiaomi.push.service.receivers.PingReceiver
import java.io.BufferedReader
import java.io.InputStreamReader

class XiaomiPushTarget : PushChannel {
    private val tag = "XiaomiPushTarget"

    /**
     * Passes each of the seven component classes to setComponentEnabled with the same flag, so
     * they are always toggled as one group.
     */
    override fun setPushEnabled(context: Context, enabled: Boolean) {
        setComponentEnabled(context, MiPushMessageReceiver::class.java, enabled)
        setComponentEnabled(context, PingReceiver::class.java, enabled)
        setComponentEnabled(context, NetworkStatusReceiver::class.java, enabled)
        setComponentEnabled(context, MessageHandleService::class.java, enabled)
        setComponentEnabled(context, PushMessageHandler::class.java, enabled)
        setComponentEnabled(context, XMJobService::class.java, enabled)
        setComponentEnabled(context, XMPushService::class.java, enabled)
    }

    override fun setCallback(callback: PushCallback?) {
        appCallback = callback
    }

    override fun setTokenListener(callback: TokenListener) {
        pushCallback = callback
    }

    override fun isAvailable(context: Context): Boolean {
        // The match ignores case, so Xiaomi and XIAOMI both pass; any other manufacturer returns
        // false before the MIUI probe or the permission checks run.
        if (!Build.MANUFACTURER.contains("xiaomi", true)) {
            return false
        }
        // 非 MIUI 的小米设备需要具备读取手机状态和写外部存储的权限
        return isMiui() || (
                ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                )
    }

    override fun refresh(context: Context) {
        val appId = context.resources.getString(R.string.xiaomi_app_id)
        val appKey = context.resources.getString(R.string.xiaomi_app_key)
        PushLog.debug(tag, "appId: $appId")
        PushLog.debug(tag, "appKey: $appKey")
        // Runs before registerPush, but a placeholder credential does not stop registration here;
        // the error is only raised later, on the main thread.
        warnIfFakeCredentials(appId, appKey, context)
        MiPushClient.registerPush(context, appId, appKey);
    }

    private fun warnIfFakeCredentials(appId: String, appKey: String, context: Context) {
        val fakeAppId = context.resources.getString(R.string.xiaomi_fake_value)
        // One value equal to the placeholder resource is enough to raise the error; the method
        // returns early only when both values differ from it.
        if (appId != fakeAppId && appKey != fakeAppId) {
            return
        }
        val runnable = Runnable { throw IllegalStateException("AppId or AppKey is not set") }
        // The exception is thrown from the main looper after this method has returned, so the
        // caller of refresh cannot catch it.
        Handler(context.mainLooper).post(runnable)
    }

    override fun register(context: Context) {
    }

    private fun isMiui(): Boolean {
        // A null result (the probe failed or printed nothing) becomes true before the negation, so
        // only a non-blank property value counts as MIUI.
        return !(getSystemProperty("ro.miui.ui.version.name")?.isBlank() ?: true)
    }

    private fun getSystemProperty(propName: String): String? {
        var line: String? = null
        var input: BufferedReader? = null
        try {
            // Only the first line of the getprop output is read.
            val p = Runtime.getRuntime().exec("getprop $propName")
            input = BufferedReader(InputStreamReader(p.inputStream), 1024)
            line = input.readLine()
            input.close()
        } catch (ex: Throwable) {
            // Returns whatever was read before the failure, which is null if readLine was never
            // reached.
            return line
        } finally {
            try {
                // Closes the reader on paths where the exception came before the close in the try;
                // closing an already closed BufferedReader again has no effect.
                input?.close()
            } catch (e: Throwable) {
            }

        }
        return line
    }

    companion object {
        /** Channel code reported with the Mi push token (Huawei uses 5). */
        const val CHANNEL = 4
        /**
         * Companion storage, so a value set through any instance replaces the previous one for all
         * instances.
         */
        private var appCallback: PushCallback? = null
        private var pushCallback: TokenListener? = null
        fun getCallback(): PushCallback? {
            return XiaomiPushTarget.appCallback
        }

        fun getPushCallback(): TokenListener? {
            return XiaomiPushTarget.pushCallback
        }
    }
}
