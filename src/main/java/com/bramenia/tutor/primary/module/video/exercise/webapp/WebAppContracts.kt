package com.bramenia.tutor.primary.module.video.exercise.webapp

import com.vallenix.tutor.live.browser.WebBrowser
import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.mvp.BaseView
import com.vallenix.tutor.live.webview.ILiveBrowser
import com.bramenia.tutor.primary.module.video.exercise.model.VideoExerciseWebAppInfo

/**
 * Groups the contracts shared by the exercise web-app code. They cover the view that creates,
 * reuses and recycles a single browser, a listener for playback time updates, seeks and stop, and
 * a provider of the render-process-gone handler that WebAppContainerView chains after its own.
 */
interface WebAppContracts {

    interface WebAppView : BaseView {
        fun showLoading()
        fun hideLoading()
        fun loadUrl(url: String, webAppInfo: VideoExerciseWebAppInfo?)
        fun canReuse(webAppInfo: VideoExerciseWebAppInfo): Boolean
        fun updateConfig(config: WebRoomProto.LoadWebAppConfig, webAppInfo: VideoExerciseWebAppInfo)
        fun recycleBrowser(webAppInfo: VideoExerciseWebAppInfo?)
        /**
         * The block runs on a freshly obtained browser to configure its plugins.
         */
        fun createBrowser(webAppInfo: VideoExerciseWebAppInfo, configPluginBlock: WebBrowser.() -> Unit)
        fun destroy()
    }

    interface PlaybackTimeListener {
        fun updateTime(time: Long)
        fun seekTo(time: Long)
        fun stop()
    }

    interface RenderGoneHandlerProvider {
        fun getRenderGoneHandler(): ILiveBrowser.RenderProcessGoneHandler
    }
}
