/*
 * Abstract presenter that hosts one reward web page in a pooled browser inside a container, and
 * pairs the browser's visibility with a mask view. createBrowser must run before the load and show
 * calls, because each of them is a no-op while no browser is held. recycleBrowser and destroy drop
 * the held browser, so the next createBrowser takes another one from the pool. Subclasses supply
 * the browser factory, the business scene, an optional configuration hook and an optional config
 * id.
 */
package com.vallenix.tutor.live.reward

import android.content.Context
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.vallenix.tutor.live.RewardMaskView
import com.vallenix.tutor.live.browser.WebBrowser
import com.vallenix.tutor.live.cookie.WebViewCookieHelper
import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.download.webapp.WebAppInfo2
import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.webview.ILiveBrowser
import com.vallenix.tutor.live.webview.BrowserPool

/**
 * RewardPresenter的基础版本，仅实现了Presenter的基本框架和基本的动画行为与协议处理，将所有与业务具体相关的细节抽象并留给子类填充
 *
 */
abstract class BaseRewardWebAppPresenter2<Browser : WebBrowser>(
        private val lifecycleOwner: LifecycleOwner,
        private val browserContainer: FrameLayout,
        private val rewardMaskView: RewardMaskView) : RewardContract.RewardView2 {

    /**
     * The pool is built on first use, and getBizScene() is called at that moment. The factory
     * ignores the context it is given and delegates to newBrowser().
     */
    private val rewardWebAppBrowserPool by lazy {
        BrowserPool(
                browserContainer,
                getBizScene(),
                object : BrowserPool.BrowserFactory<Browser> {
                    override fun createBrowser(context: Context): Browser {
                        return newBrowser()
                    }
                })
    }

    /**
     * The browser currently in use. It is null before createBrowser and after recycleBrowser.
     */
    private var browser: Browser? = null

    override fun createBrowser(preloadInfo: WebAppInfo2?, configPluginBlock: ((WebBrowser) -> Unit)) {
        // While a browser is held, repeated calls do nothing, and their preloadInfo and
        // configPluginBlock are ignored.
        if (browser == null) {
            val created = rewardWebAppBrowserPool.obtain(resolvePreloadUrl(preloadInfo), browserContainer)
            // The subclass hook runs before the browser is marked in use. The caller's config
            // block runs last.
            onBrowserCreated(created)
            created.setUsing()
            browser = created
            configPluginBlock(created)
        }
    }

    private fun resolvePreloadUrl(preloadInfo: WebAppInfo2?): String? {
        // Only a WebAppBox carries a preload URL. Any other WebAppInfo2, or null, gives null.
        return (preloadInfo as? WebAppBox)?.preloadUrl
    }

    override fun hideBrowser() {
        // The loading mask covers the area while the page is invisible. showBrowser reverses both
        // steps.
        rewardMaskView.showLoadingMask()
        browser?.visibility = INVISIBLE
    }

    override fun showBrowser() {
        rewardMaskView.hideMask()
        browser?.visibility = VISIBLE
    }

    /**
     * 创建网页容器
     */
    abstract fun newBrowser(): Browser

    abstract fun getBizScene(): ILiveBrowser.BizScene

    /**
     * Browser被创建后调用该方法。
     * 在该方法中，可以使用browser做更多配置。
     * 子类应覆写此方法以进行自己需要进行的配置，而不是覆写 createBrowser()。
     */
    protected open fun onBrowserCreated(browser: Browser) {

    }

    override fun dismissReward(index: Int, immediate: Boolean) {
        //打赏网页这里是设置不可见
        browser?.visibility = INVISIBLE
        // The browser stays alive here, and only its visibility changes. The mask then shows the
        // backup image for the given index.
        rewardMaskView.showBackupMask(index, immediate)
    }

    override fun resetReward() {
        rewardMaskView.hideMask()
    }

    /**
     * 回收webView显示窗口
     */
    override fun destroy() {
        // Passes -1 as the recycle limit, and BrowserPool decides what that means. After that,
        // every pooled browser is destroyed.
        recycleBrowser(-1)
        rewardWebAppBrowserPool.destroyAll()
    }

    /**
     * 回收webView显示窗口
     */
    override fun recycleBrowser(limit: Int) {
        browser?.let {
            // The browser is destroyed before it goes back to the pool.
            it.destroy()
            rewardWebAppBrowserPool.recycle(it, limit)
        }
        browser = null
    }

    override fun openWebApp(appUrl: String, index: Int, webAppBox: WebAppBox?) {
        // Cookies are prepared for this URL before the page loads.
        WebViewCookieHelper.prepareWebView(browserContainer.context, appUrl)
        browser?.loadUrlWithPage(appUrl, index, webAppBox)
    }

    override fun onWebAppBoxLoaded(webAppBox: WebAppBox) {

    }

    override fun showWebAppWithConfig(appConfigId: String, index: Int, webAppBox: WebAppBox?) {
        // Without a box the page index is 0 and no web app id or version is set, so for example
        // the result is appConfigId, index, page 0 and status 0.
        val page = webAppBox?.pageIndex ?: 0
        val builder = WebRoomProto.RoomItem.newBuilder()
            .setAppConfigId(appConfigId)
            .setIndex(index)
            .setPageIndex(page)
            .setStatus(0)
        webAppBox?.let {
            // The numeric ids are sent as strings, so a webAppId of 12 becomes "12".
            builder.setWebAppId("" + it.webAppId)
            builder.setWebAppVersion("" + it.webAppVersion)
        }
        // The config id is set only when a subclass returns a non-null value. The base class
        // returns null.
        getConfigId()?.let { builder.setConfigId(it) }
        val config = builder.build()
        browser?.loadFinalUrl(config, webAppBox)
    }

    override fun isBrowserReady(): Boolean {
        // Returns false while no browser is held.
        return browser?.isJsReady() ?: false
    }

    protected open fun getConfigId(): String? {
        return null
    }
}
