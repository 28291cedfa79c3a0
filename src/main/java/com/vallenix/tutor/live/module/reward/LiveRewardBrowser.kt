/*
 * A reward web page browser that consumes clicks, registers a utils plugin host over its current
 * web app, and maps each page lifecycle hook onto a pair of logger calls. Every hook passes a
 * constant 0 as the first logger argument, so pageId never reaches the logs.
 */
package com.vallenix.tutor.live.module.reward

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.jsinterface.plugin.WebUtilsPlugin
import com.vallenix.tutor.live.module.mentorvideo.dispatch.WebCommandFilter
import com.vallenix.tutor.live.module.webapp.browser.AbstractLiveWebBrowser
import com.vallenix.tutor.live.module.webapp.log.LarkWebAppLogger

@SuppressLint("ViewConstructor")
class LiveRewardBrowser(
    context: Context, owner: LifecycleOwner?, commandFilter: WebCommandFilter?
) : AbstractLiveWebBrowser(context, owner, commandFilter) {

    init {
        // A clickable view consumes touch events, so taps on the reward page do not fall through
        // to views beneath it.
        isClickable = true
    }

    override fun configWebView() {
        // The base setup runs first, so webViewJsBridge is configured before the plugin is
        // attached.
        super.configWebView()
        webViewJsBridge.configUtilsPlugin(object : WebUtilsPlugin.PluginHost {
            override val webApp: WebAppBox?
                get() = webAppBox

            // This is deliberately empty, so close requests arriving through this plugin leave the
            // page open.
            override fun closeWebPage() {}
        }, internalWebUtilsPluginDelegate)
    }

    override val loggerName: String
        get() = "LiveRewardBrowser"

    override fun onPageReady(pageId: Int, webAppBox: WebAppBox) {
        LarkWebAppLogger.logLoadUrl(0, webAppBox)
        // When qoeLogger is null, only the LarkWebAppLogger call runs.
        qoeLogger?.logLoad(0, webAppBox)
    }

    override fun onPageReuse(pageId: Int, webAppBox: WebAppBox) {
        LarkWebAppLogger.logPreloadUrl(0, webAppBox)
        qoeLogger?.logPreload(0, webAppBox)
    }

    override fun onPageLoaded(pageId: Int, webAppBox: WebAppBox?) {
        LarkWebAppLogger.logFinalLoadUrl(0, webAppBox)
        qoeLogger?.logFinalLoad(0, webAppBox)
    }

    override fun onPageDestroy(pageId: Int, webAppBox: WebAppBox?) {
        LarkWebAppLogger.logJsReady(0, webAppBox)
        qoeLogger?.logJsReady(0, webAppBox)
    }

    override fun onPageClose(pageId: Int, webAppBox: WebAppBox?) {
        LarkWebAppLogger.logReady(0, webAppBox)
        qoeLogger?.logReady(0, webAppBox)
    }

    override fun onPageUnload(pageId: Int, webAppBox: WebAppBox?) {
        LarkWebAppLogger.logDestroy(0, webAppBox)
        // Unlike the other hooks, the qoe calls here and below take no web app argument.
        qoeLogger?.logDestroyStart()
    }

    override fun onPageEnd(pageId: Int, webAppBox: WebAppBox?) {
        LarkWebAppLogger.logEnd(0, webAppBox)
        qoeLogger?.logDestroyed()
    }

    override fun onPageFinish(pageId: Int, webAppBox: WebAppBox?) {
        LarkWebAppLogger.logDestroyTimeout(0, webAppBox)
        qoeLogger?.logDestroyFailed()
    }
}
