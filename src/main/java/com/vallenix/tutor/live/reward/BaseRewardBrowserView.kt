package com.vallenix.tutor.live.reward

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.vallenix.tutor.live.RewardMaskView
import com.vallenix.tutor.live.browser.WebBrowser
import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.download.webapp.WebAppInfo2
import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.webview.BrowserPool
import com.vallenix.tutor.live.webview.ILiveBrowser

/**
 * 打赏网页视图的基类：打赏页由浏览器池给出的浏览器在容器里展示，备用奖励由遮罩展示；
 * 子类给出业务场景和浏览器的创建方式
 */
abstract class BaseRewardBrowserView<B : WebBrowser>(
        lifecycleOwner: LifecycleOwner,
        private val container: FrameLayout,
        private val rewardMaskView: RewardMaskView
) : RewardContract.RewardView2 {

    abstract fun getBizScene(): ILiveBrowser.BizScene

    abstract fun createWebBrowser(): B

    private val browserPool: BrowserPool<B> by lazy {
        BrowserPool(container, getBizScene(), object : BrowserPool.BrowserFactory<B> {
            override fun createBrowser(context: Context): B = createWebBrowser()
        })
    }

    private var browser: B? = null

    override fun recycleBrowser(index: Int) {
        browser?.let { browserPool.recycle(it, index) }
        browser = null
    }

    override fun dismissReward(index: Int, immediate: Boolean) {
        rewardMaskView.visibility = View.VISIBLE
        rewardMaskView.showBackupMask(index, immediate)
    }

    override fun onWebAppBoxLoaded(webAppBox: WebAppBox) {
    }

    override fun createBrowser(preloadInfo: WebAppInfo2?, configPluginBlock: (WebBrowser) -> Unit) {
        if (browser == null) {
            val newBrowser = browserPool.obtain((preloadInfo as? WebAppBox)?.preloadUrl, container)
            newBrowser.setUsing()
            configPluginBlock(newBrowser)
            browser = newBrowser
        }
    }

    override fun openWebApp(appUrl: String, index: Int, webAppBox: WebAppBox?) {
        browser?.loadUrlWithPage(appUrl, index, webAppBox)
    }

    override fun showWebAppWithConfig(appConfigId: String, index: Int, webAppBox: WebAppBox?) {
        val config = WebRoomProto.LoadWebAppConfig.newBuilder().setUrl(appConfigId).setPageId(index).build()
        browser?.loadFinalUrl(config, webAppBox)
    }

    override fun hideBrowser() {
        browser?.setVisibility(View.INVISIBLE)
    }

    override fun showBrowser() {
        browser?.setVisibility(View.VISIBLE)
    }

    override fun resetReward() {
        rewardMaskView.hideMask()
    }

    override fun isBrowserReady(): Boolean = browser?.isReady() == true

    override fun destroy() {
        recycleBrowser(-1)
        browserPool.destroyAll()
    }
}
