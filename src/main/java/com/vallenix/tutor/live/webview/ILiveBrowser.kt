/*
 * Declares what a live browser view must offer: JavaScript, media, file-access and storage
 * settings, lifecycle calls and drawing. It also holds the page callback interface, the scene enum
 * that tags a view's use, and a small render-process-gone chain. DefaultWebviewClient hands a
 * renderer crash to its optional handler and logs when no handler took it.
 */
package com.vallenix.tutor.live.webview

import android.graphics.Canvas
import android.util.Log
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView

interface ILiveBrowser : LiveWebView{
    companion object{
        /**
         * A shared client whose scene is UNKNOWN.
         */
        val DEFAULT = DefaultWebviewClient()
    }


    /**
     * WebView所在场景
     */
    enum class BizScene(val value: String) {
        /**
         * Each value is a path-like string; DefaultWebviewClient puts it in its render-crash log
         * line through scene.value.
         */
        UNKNOWN("unknown"),
        ROOM("room"),
        ROOM_REWARD("room/reward"),
        EXERCISE("outroom/excercise"),
        EXERCISE_INTERACTION("outroom/excercise/interaction"),
        EXERCISE_FOREIGN("outroom/excercise/foreign"),
        EXERCISE_REWARD("outroom/excercise/reward"),
        LITTE_TEACHER("outroom/littleteacher");
    }


    interface IWebviewClient {
        val scene:BizScene

        fun onPageStarted(url: String?)

        fun onPageFinished(url: String?)

        fun onPageError()

        fun setCurrentUrl(url: String?)

        fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean
    }

    /**
     * The page start, finish and error callbacks do nothing here; the only state kept is the last
     * URL passed to setCurrentUrl and the crash handler.
     */
    open class DefaultWebviewClient(override val scene: BizScene = BizScene.UNKNOWN) : IWebviewClient {
        private var currentUrl: String? = null

        private var renderGoneHandler: RenderProcessGoneHandler? = null

        override fun onPageStarted(url: String?) {

        }

        override fun setCurrentUrl(url: String?) {
            currentUrl = url
        }

        override fun onPageError() {

        }

        override fun onPageFinished(url: String?) {

        }

        fun setRenderGoneHandler(handler: RenderProcessGoneHandler?) {
            renderGoneHandler = handler
        }

        /**
         * The handler is asked first; a null handler or a false answer leads to an error log with
         * the URL and scene. True is returned in every case, which tells WebView the renderer loss
         * was dealt with so the app process is not ended.
         */
        override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
            if (renderGoneHandler?.handle(view,detail) != true) {
                Log.e("SimpleWebViewClient", "onRenderProcessGone回调被忽略了，建议处理！！！   url: ${view.url}  scene: ${scene.value}")
            }
            return true //设置为true避免崩溃
        }

    }


    interface RenderProcessGoneHandler {
        /**
         * 返回true代表onRenderProcessGone已经被处理了，否则代表未消费 需要上报
         */
        fun handle(view: WebView, detail: RenderProcessGoneDetail): Boolean
    }


    /**
     * By default it only forwards to next, and it counts as handled only when next exists and
     * returns true; with no next, the crash is unhandled.
     */
    open class ChainedRenderGoneHandler() : RenderProcessGoneHandler {
        open var next: RenderProcessGoneHandler? = null
        override fun handle(view: WebView, detail: RenderProcessGoneDetail): Boolean {
            return next?.handle(view, detail) == true
        }

    }

    interface IWebViewScroll {
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    var userAgentString: String

    val webAppContext: IWebAppContext

    fun setOnScrollChangedCallback(scrollCallback: IWebViewScroll)

    fun addJavascriptInterface(obj:Any,name:String)

    fun setJavaScriptEnabled(enabled: Boolean)

    fun setWebViewClient(webViewClient:IWebviewClient)

    fun setWebChromeClient()

    fun setMediaPlaybackRequiresUserGesture(required: Boolean)

    fun setAllowFileAccessFromFileURLs(allow: Boolean)

    fun setAllowUniversalAccessFromFileURLs(allow: Boolean)

    fun setMixedContentMode()

    fun setLocalStorage(localStorage:Boolean)

    fun resume()

    fun setTextZoom(zoom: Int)

    fun setVisible(isVisible: Boolean)

    fun pause()

    fun destroyView()

    fun draw(canvas:Canvas)

}
