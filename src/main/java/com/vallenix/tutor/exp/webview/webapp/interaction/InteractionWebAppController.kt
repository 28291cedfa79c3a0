/*
 * Shows one interaction web app in a browser inside a container inflated from a stub, placed by
 * ratios of the root view's size. onShare reveals the container and takes a browser from a lazily
 * built pool only when none is held, and onProgress resets it, hands it back to the pool with the
 * given progress and drops it. onCancel also clears the pool. Page events (loaded, updated, shown,
 * file selected) go to the current browser, so they do nothing before onShare or after onProgress.
 * onRefresh and onClose swap the spinner and the browser.
 */
package com.vallenix.tutor.exp.webview.webapp.interaction

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.lifecycle.LifecycleOwner

import com.vallenix.tutor.exp.webview.R
import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.download.webapp.WebAppInfo2
import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.webappdata.WebViewRect
import com.vallenix.tutor.live.webview.ILiveBrowser
import com.vallenix.tutor.live.webview.WebAppBrowserViewPool
import com.bramenia.android.common.util.ResourceUtils

import java.lang.ref.WeakReference

class InteractionWebAppController(private val rootView: ViewGroup, activity: Activity, renderProcessGoneHandler: ILiveBrowser.RenderProcessGoneHandler) : InteractionWebAppCallback2.InteractionView {
    private lateinit var loadingView: ProgressBar
    private lateinit var interactionWebAppStub: FrameLayout
    private lateinit var interactionWebAppContainer: FrameLayout
    /**
     * Held weakly so this controller does not keep the activity alive; once it is collected, new
     * browsers get a null lifecycle owner.
     */
    private val activityRef: WeakReference<Activity> = WeakReference(activity)
    private var browser: InteractionWebBrowser? = null
    /**
     * Lazy, so the pool is built on first use in onShare, onProgress or onCancel, after initViews
     * has set the container it needs.
     */
    private val webBrowserPool: WebAppBrowserViewPool<InteractionWebBrowser> by lazy {
        val pool = WebAppBrowserViewPool<InteractionWebBrowser>(interactionWebAppContainer,
                bizScene = ILiveBrowser.BizScene.EXERCISE_INTERACTION, factory = object: WebAppBrowserViewPool.BrowserFactory {

            override fun createBrowser(
                    context: Context): InteractionWebBrowser {
                return InteractionWebBrowser(context, activityRef.get() as LifecycleOwner?)
            }
        })
        // The render-process-gone handler is registered once, when the pool is built.
        pool.getRenderProcessGoneMonitor().addHandler(renderProcessGoneHandler)
        pool
    }

    init {
        initViews()
    }

    private fun initViews() {
        // A ViewStub can be inflated only once, so each root view supports one controller; a
        // second one would find no stub under this id.
        interactionWebAppStub = rootView.findViewById<ViewStub>(R.id.interactionWebAppStub).inflate() as FrameLayout
        interactionWebAppContainer = interactionWebAppStub.findViewById(R.id.exerciseWebViewContainer)
        loadingView = interactionWebAppStub.findViewById(R.id.exerciseLoading)
        interactionWebAppStub.setBackgroundColor(ResourceUtils.getColor2(R.color.tutor_color_std_transparent))
        // Stays hidden until onShare.
        interactionWebAppStub.visibility = View.GONE
    }

    override fun onClose() {
        loadingView.visibility = View.GONE
        browser?.visibility = View.VISIBLE
    }

    override fun onRefresh() {
        loadingView.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the browser's layout while the spinner shows.
        browser?.visibility = View.INVISIBLE
    }

    override fun onShare(url: String?, rect: WebViewRect, interactionWebAppCallback: InteractionWebAppCallback) {
        interactionWebAppStub.visibility = View.VISIBLE
        // Only the first share sizes and obtains a browser; later calls keep it and ignore the new
        // url and rect. Example: a 1080x720 root with width and height ratios 0.5 and x and y
        // ratios 0.25 gives a 540x360 browser at margins 270 and 180.
        if (browser == null) {
            val screenHeight = rootView.height
            val screenWidth = rootView.width
            val lp = FrameLayout.LayoutParams((screenWidth * rect.widthRatio).toInt(), (screenHeight * rect.heightRatio).toInt())
            lp.leftMargin = (screenWidth * rect.xRatio).toInt()
            lp.topMargin = (screenHeight * rect.yRatio).toInt()
            browser = webBrowserPool.obtain(url, interactionWebAppContainer, lp).apply {
                setBizCallback(interactionWebAppCallback)
                setUsing()
            }
        }
    }

    override fun onProgress(progress: Int) {
        browser?.let {
            // Reset before recycling, and the field is cleared so the next onShare obtains a fresh
            // browser.
            it.reset()
            webBrowserPool.recycle(it, progress)
            browser = null
        }
    }

    override fun onCancel() {
        // Recycles any held browser with progress -1 before the whole pool is emptied.
        onProgress(-1)
        webBrowserPool.clear()
    }

    override fun onPageLoaded(url: String, pageIndex: Int, box: WebAppBox?) {
        browser?.loadWebApp(url)
    }

    override fun onPageUpdated(progress: Int, finalLoadUrl: String, webAppBox: WebAppBox) {
        // The type is fixed at 0, and the box's id and version are sent as strings.
        val config = WebRoomProto.WebAppConfig.newBuilder()
                .setUrl(finalLoadUrl)
                .setProgress(progress)
                .setType(0)
                .setPageIndex(webAppBox.pageIndex)
                .setWebAppId("${webAppBox.webAppId}")
                .setWebAppVersion("${webAppBox.webAppVersion}")
                .build()

        browser?.sendConfig(config, webAppBox)
    }

    override fun onPageShown(pageIndex: Int, webAppBox: WebAppBox) {
        // The page id is the caller's page index, while the page index comes from the box.
        val pageTurned = WebRoomProto.PageTurned.newBuilder().setPageId(pageIndex).setPageIndex(webAppBox.pageIndex).build()
        browser?.sendPageTurned(pageTurned, webAppBox)

    }

    override fun onFileSelected(webAppBox: WebAppInfo2): Boolean {
        // With no browser the event is reported as not consumed.
        return browser?.consumeEvent() ?: false
    }
}
