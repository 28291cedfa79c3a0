/*
 * Shows a web page for the little-teacher exercise and passes the page's script events to one
 * callback. After the base release step, release() sets up the script plugins again and routes
 * page close, answer, answer-reset and lifecycle messages to littleTeacherWebCallback. Each
 * handler reads the callback when its event fires, so the callback can be set or swapped later,
 * and events are dropped while it is null. In test mode the callback must be set before release()
 * runs.
 */
package com.bramenia.tutor.module.littleteacher.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.vallenix.tutor.live.browser.WebBrowser
import com.vallenix.tutor.live.jsinterface.plugin.LivePluginBridge
import com.vallenix.tutor.live.jsinterface.plugin.LifeCyclePlugin
import com.vallenix.tutor.live.jsinterface.plugin.WebAppSdkPlugin
import com.vallenix.tutor.live.jsinterface.plugin.WebRoomPlugin
import com.vallenix.tutor.live.jsinterface.plugin.WebUtilsPlugin
import com.vallenix.tutor.live.jsinterface.plugin.ConfirmDialogPlugin
import com.vallenix.tutor.live.jsinterface.webappdata.WebLifeCycleMessage
import com.bramenia.android.common.configuration.Config

@SuppressLint("ViewConstructor")
class LittleTeacherWebBrowser(context: Context, lifecycle: LifecycleOwner?) : WebBrowser(context, lifecycle) {
    /**
     * The lifecycle plugin's onStop, onStatus and onEventData drive onPageReady, onProgress and
     * onLoadFailed. The numeric status is not passed on.
     */
    interface LittleTeacherCallback {
        fun onPageReady()
        fun onProgress()
        fun onLoadFailed(error: WebLifeCycleMessage)
        fun onAnswered(correct: Boolean)
        fun getActivity(): Activity?
        fun onAnswerReset()
        fun onClose()
    }

    companion object

    var littleTeacherWebCallback: LittleTeacherCallback? = null

    override fun release() {
        // In test mode a missing callback fails at once, because every later handler would
        // otherwise do nothing.
        if (Config.isTestMode() && littleTeacherWebCallback == null) {
            throw IllegalArgumentException("need to set littleTeacherWebCallback before resetJsBridge!")
        }
        super.release()

        configUtils(object : WebUtilsPlugin.PluginHost {
            override fun closeWebPage() {
                littleTeacherWebCallback?.onClose()
            }
        })

        // Permissions are set up only if the callback and its activity exist at this moment.
        // Setting the callback afterwards does not add them.
        littleTeacherWebCallback?.getActivity()?.let { configPermission(it) }

        configAudioPlay(null)

        configFundamental()

        configMediaAutoPlay(true)

        configNavigate(NavigationHandler())

        configUIPlugin(NavbarHandler())

        configBizEvent(object : LivePluginBridge.PluginListener {
            override fun onEvent(eventName: String, payloads: String) {
                when (eventName) {
                    "outroom/littleTeacher/answerSubmit" -> {
                        // Any payload other than exactly "correct" or "wrong" is ignored, and so
                        // is any event name not listed here.
                        when(payloads) {
                            "correct" -> {
                                littleTeacherWebCallback?.onAnswered(true)
                            }
                            "wrong" -> {
                                littleTeacherWebCallback?.onAnswered(false)
                            }
                        }
                    }
                    "outroom/littleTeacher/answerReset" -> {
                        littleTeacherWebCallback?.onAnswerReset()
                    }
                }
            }
        })

        configWebLifeCycle(object : LifeCyclePlugin.LifeCycleHost {
            override fun onStop() {
                littleTeacherWebCallback?.onPageReady()
            }

            override fun onStatus(status: Int) {
                littleTeacherWebCallback?.onProgress()
            }

            override fun onEventData(data: WebLifeCycleMessage) {
                littleTeacherWebCallback?.onLoadFailed(data)
            }
        })

        configRoom(object : WebRoomPlugin.Delegate {})
    }

    // Relies entirely on the interface's default implementations.
    class NavigationHandler : WebAppSdkPlugin.WebAppSdkDelegate

    // Relies entirely on the interface's default implementations.
    class NavbarHandler : ConfirmDialogPlugin.NavbarListener

}
