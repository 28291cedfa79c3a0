/*
 * refresh initialises HeytapPushManager and then registers, and the SDK answers through
 * RegisterResult, which forwards a non-blank register id with CHANNEL to the stored TokenListener.
 * setPushEnabled works by enabling or disabling the SDK's message services rather than through
 * HeytapPushManager.
 */
package com.vallenix.android.solar.push.oppo

import android.content.Context
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService
import com.heytap.msp.push.service.DataMessageCallbackService
import com.vallenix.android.solar.pushcommon.PushCallback
import com.vallenix.android.solar.pushcommon.PushChannel
import com.vallenix.android.solar.pushcommon.PushLog
import com.vallenix.android.solar.pushcommon.TokenListener
import com.vallenix.android.solar.pushcommon.getMetaData
import com.vallenix.android.solar.pushcommon.setComponentEnabled

/**
 * Push channel backed by the OPPO (HeyTap) push SDK. Like the other targets, callbacks are held in
 * the companion so every instance shares the last one set. App key and secret come from the
 * manifest meta-data.
 */
class OppoPushTarget : PushChannel {
    private val tag = "OppoPushTarget"

    /**
     * Does nothing; registration happens through refresh.
     */
    override fun register(context: Context) {
    }

    override fun refresh(context: Context) {
        // Runs again on every refresh, so the SDK is initialised before each register.
        HeytapPushManager.init(context, false)
        // Missing meta-data falls back to an empty string, so register is still called rather than
        // skipped.
        val appKey = getMetaData(context, META_APP_KEY) ?: ""
        val appSecret = getMetaData(context, META_APP_SECRET) ?: ""
        PushLog.debug(tag, "appKey: $appKey")
        HeytapPushManager.register(context, appKey, appSecret, RegisterResult())
    }

    override fun isAvailable(context: Context): Boolean = HeytapPushManager.isSupportPush(context)

    /**
     * Toggling the SDK's services turns OPPO push on or off without unregistering.
     */
    override fun setPushEnabled(context: Context, enable: Boolean) {
        setComponentEnabled(context, CompatibleDataMessageCallbackService::class.java, enable)
        setComponentEnabled(context, DataMessageCallbackService::class.java, enable)
    }

    /**
     * The names cross: setCallback stores pushHandler, and setTokenListener stores callback, which
     * is the property RegisterResult reads.
     */
    override fun setCallback(callback: PushCallback?) {
        pushHandler = callback
    }

    override fun setTokenListener(listener: TokenListener) {
        callback = listener
    }

    /**
     * Passes the register id on when registration succeeds (response code 0); other results are
     * only logged.
     */
    private inner class RegisterResult : ICallBackResultService {
        /**
         * The listener is read when the result arrives, so a listener set after refresh but before
         * the reply still gets the token.
         */
        override fun onRegister(responseCode: Int, registerID: String?) {
            PushLog.debug(tag, "register result: $responseCode")
            // isNullOrBlank lets Kotlin smart-cast registerID to String for the call below.
            if (responseCode == 0 && !registerID.isNullOrBlank()) {
                callback?.onTokenReceived(registerID, CHANNEL)
            }
        }

        override fun onUnRegister(responseCode: Int) {
            PushLog.debug(tag, "unregister result: $responseCode")
        }

        /**
         * No push time or status request is made in this class, so these results have nothing to
         * handle.
         */
        override fun onSetPushTime(responseCode: Int, pushTime: String?) {
        }

        override fun onGetPushStatus(responseCode: Int, status: Int) {
        }

        override fun onGetNotificationStatus(responseCode: Int, status: Int) {
        }
    }

    companion object {
        /** Channel code reported with the OPPO token (Huawei uses 5, Xiaomi 4). */
        const val CHANNEL = 6
        private const val META_APP_KEY = "OPPO_APP_KEY"
        private const val META_APP_SECRET = "OPPO_APP_SECRET"

        /**
         * The setters are private, so only setCallback and setTokenListener change these
         * properties, while any code can read them.
         */
        var pushHandler: PushCallback? = null
            private set
        var callback: TokenListener? = null
            private set
    }
}
