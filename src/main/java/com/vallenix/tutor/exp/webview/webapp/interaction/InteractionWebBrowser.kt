/*
 * Sets up the interactive courseware web view: each call to release first runs the base release,
 * then registers the JS plugins again, passing page close, lifecycle status, stop and event data
 * messages to bizCallback.
 */
package com.vallenix.tutor.exp.webview.webapp.interaction

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.l
import com.vallenix.tutor.live.browser.WebBrowser
import com.vallenix.tutor.live.jsinterface.plugin.LifeCyclePlugin
import com.vallenix.tutor.live.jsinterface.plugin.WebUtilsPlugin
import com.vallenix.tutor.live.jsinterface.webappdata.WebLifeCycleMessage
import com.bramenia.android.common.configuration.Config

/**
 *  互动课件webview
 */
@SuppressLint("ViewConstructor")
class InteractionWebBrowser(context: Context, lifecycleOwner: l?) : WebBrowser(context, lifecycleOwner) {

    /**
     * Each plugin callback reads this when an event arrives, so events that come while it is null
     * are dropped.
     */
    var bizCallback: InteractionWebAppCallback? = null

    override fun release() {
        // Only in test mode does a missing callback throw; otherwise release goes on and the
        // callbacks do nothing.
        if (Config.isTestMode() && bizCallback == null) {
            throw IllegalArgumentException("need to set bizCallback before resetJsBridge!")
        }
        super.release()

        configUtils(object : WebUtilsPlugin.PluginHost {
            override fun closeWebPage() {
                bizCallback?.hideInteraction()
            }
        })
        // Permission setup uses the activity present at release time and is skipped if the
        // callback or its activity is null.
        bizCallback?.activity?.let { configPermission(it) }
        configAudioPlay(null)
        configFundamental()

        configMediaAutoPlay(true)

        configNavigate(NavigationPluginListener())
        configNavbar(NavbarPluginListener())
        configEventListener(EventPluginListener())

        configLifeCycle(object : LifeCyclePlugin.LifeCycleHost {
            override fun onStatus(status: Int) {
                // Every reported status ends the interaction, whatever its value.
                bizCallback?.onInteractionFinished()
            }

            override fun onStop() {
                bizCallback?.hideInteraction()
            }

            override fun onEventData(webLoadFailed: WebLifeCycleMessage) {
                bizCallback?.handleWebAppData(webLoadFailed)
            }
        })

        configRoomState(RoomStatePluginListener())
    }

}
