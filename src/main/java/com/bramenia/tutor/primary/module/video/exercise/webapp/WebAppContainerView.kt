/*
 * Hosts one pooled web browser inside the question container and serves it through the web-app
 * view contract. createBrowser takes a browser from the pool keyed by the web app's preload URL.
 * loadUrl, updateConfig and canReuse then act on that held browser, and do nothing or return false
 * while none is held. recycleBrowser gives it back to the pool, and a render-process-gone callback
 * for the held WebView does the same before deferring to the presenter's handler. destroy recycles
 * the held browser and then empties the whole pool.
 */
package com.bramenia.tutor.primary.module.video.exercise.webapp

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.vallenix.tutor.live.browser.WebBrowser
import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.webview.ILiveBrowser
import com.vallenix.tutor.live.webview.BrowserPool
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.tutor.primary.module.video.exercise.R
import com.bramenia.tutor.primary.module.video.exercise.model.VideoExerciseWebAppInfo

class WebAppContainerView(
    val activity: FragmentActivity,
    rootView: View,
    private val presenter: WebAppContracts.RenderGoneHandlerProvider
) : WebAppContracts.WebAppView {
    /**
     * Built on first use with the question container as parent. Every browser it creates comes
     * from buildWebBrowser, and its render-gone monitor is wired to the chained handler below.
     */
    private val browserPool: BrowserPool<WebBrowser> by lazy {
        BrowserPool<WebBrowser>(
            getWebContainer(),
            bizScene = ILiveBrowser.BizScene.EXERCISE_FOREIGN,
            factory = object : BrowserPool.BrowserFactory<WebBrowser> {
                override fun createBrowser(context: Context): WebBrowser {
                    return buildWebBrowser()
                }
            }
        ).apply {
            renderProcessGoneMonitor.setHandler(renderProcessGoneHandler)
        }
    }

    private val renderProcessGoneHandler: ILiveBrowser.RenderProcessGoneHandler by lazy {
        object : ILiveBrowser.ChainedRenderGoneHandler() {

            /**
             * Runs for whichever WebView lost its renderer. Only when that is the held browser's
             * view is the browser returned to the pool with -1 and dropped, so later calls never
             * reach the dead view. The base class result is returned either way.
             */
            override fun handle(webView: WebView, detail: RenderProcessGoneDetail): Boolean {
                if (webView == webBrowser?.getLiveWebView()?.view) {
                    // 说明是当前webview，需要执行回收逻辑。
                    browserPool.recycle(webBrowser, -1)
                    webBrowser = null
                }
                return super.handle(webView, detail)
            }
        }.apply {
            // Puts the presenter's handler next in the chain after this one.
            next = presenter.getRenderGoneHandler()
        }
    }

    private val questionContainer = rootView.findViewById<ViewGroup>(R.id.videoExerciseQuestionContainer)
    private val tipContainer = rootView.findViewById<ViewGroup>(R.id.webTipContainer)
    private val tipText = rootView.findViewById<TextView>(R.id.webTip)
    private var webBrowser: WebBrowser? = null

    init {
        adjustLayout()
    }

    // 题目容器宽度按屏幕高度的16:9计算，超过屏幕宽度时占满
    private fun adjustLayout() {
        // The width is screen height times 16/9. A 1080-high screen gives 1920: on a 1920-wide
        // screen that reaches the width, so MATCH_PARENT is used. On a 2400-wide screen 1920 is
        // used as is and centred horizontally.
        val height = (ScreenUtils.getScreenHeight().toFloat() * 16 / 9).toInt()
        val layoutParams = FrameLayout.LayoutParams(
            if (height >= ScreenUtils.getScreenWidth()) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                height
            },
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        questionContainer.layoutParams = layoutParams
    }

    override fun showLoading() {
        tipContainer.visibility = View.VISIBLE
        tipText.text = ResourceUtils.getString(R.string.tutor_p_video_exercise_question_loading)
    }

    override fun hideLoading() {
        tipText.text = ""
        tipContainer.visibility = View.GONE
    }

    override fun loadUrl(url: String, webAppInfo: VideoExerciseWebAppInfo?) {
        // Passes page index 0 and the app's box, if any. This does nothing until createBrowser has
        // set a browser.
        webBrowser?.loadUrlWithPage(url, 0, webAppInfo?.webAppBox)
    }

    override fun canReuse(webAppInfo: VideoExerciseWebAppInfo): Boolean {
        val browser = webBrowser ?: return false
        // Reuse needs a held browser whose JS side is ready and which the pool reports as loaded
        // with this app's preload URL.
        return browser.isJsReady() && browserPool.isLoadedWith(getPreloadUrl(webAppInfo), browser)
    }

    override fun updateConfig(config: WebRoomProto.LoadWebAppConfig, webAppInfo: VideoExerciseWebAppInfo) {
        webBrowser?.loadFinalUrl(config, webAppInfo.webAppBox)
    }

    override fun recycleBrowser(webAppInfo: VideoExerciseWebAppInfo?) {
        val browser = webBrowser ?: return
        // True when the preload URL is null or empty. Such a browser goes back with -1, any other
        // with 1.
        val preloadUrl = getPreloadUrl(webAppInfo)?.isEmpty() != false
        browser.destroy()
        browserPool.recycle(browser, if (preloadUrl) -1 else 1)
        webBrowser = null
    }

    override fun createBrowser(webAppInfo: VideoExerciseWebAppInfo, configPluginBlock: WebBrowser.() -> Unit) {
        // A second call while a browser is held keeps the old one and ignores the new plugin
        // block.
        if (null == webBrowser) {
            val webBrowser = browserPool.obtain(
                getPreloadUrl(webAppInfo),
                getWebContainer()
            )
            // The new browser starts invisible and is marked in use before the caller's plugin
            // setup runs on it. Only after that is it stored.
            webBrowser.setVisibility(View.INVISIBLE)
            webBrowser.setUsing()
            webBrowser.configPluginBlock()
            this.webBrowser = webBrowser
        }
    }

    private fun getPreloadUrl(webAppInfo: VideoExerciseWebAppInfo?) = webAppInfo?.webAppBox?.preloadUrl

    override fun destroy() {
        // Null counts as an empty preload URL, so the held browser goes back with -1 before the
        // pool destroys everything.
        recycleBrowser(null)
        browserPool.destroyAll()
    }

    fun getWebContainer(): ViewGroup = questionContainer

    /**
     * Each pooled browser uses the container's context and is bound to the activity as its
     * lifecycle owner.
     */
    private fun buildWebBrowser(): WebBrowser {
        return WebBrowser(
            getWebContainer().context,
            activity as LifecycleOwner
        )
    }
}
