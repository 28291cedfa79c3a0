/*
 * Each pooled browser sits in one of two insertion-ordered maps, idle or used, keyed by the
 * browser with its preload url as value. obtain moves a browser from idle to used, recycle moves
 * it back and release removes it from both, so no browser is in both maps. Browsers created here
 * get a default web view client that sends render process loss to the pool's one monitor, so a
 * single handler set on the monitor covers every browser. Only release detaches a browser from its
 * parent view.
 */
package com.vallenix.tutor.live.webview

import android.content.Context
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import com.vallenix.tutor.live.browser.WebBrowser

/**
 * Keeps the web app browsers of one room container for reuse. A browser is obtained for a preload
 * url (an idle one already loaded with that url first, then any idle one, else a new one from the
 * factory) and recycled back when its page is left, so the next page with the same preload url
 * starts warm.
 */
class BrowserPool<B : WebBrowser>(
        private val container: ViewGroup,
        private val bizScene: ILiveBrowser.BizScene,
        private val factory: BrowserFactory<B>) {

    interface BrowserFactory<B> {
        fun createBrowser(context: Context): B
    }

    /**
     * Hands a render process loss of any pooled browser to the handler that is set.
     */
    class RenderProcessGoneMonitor : ILiveBrowser.RenderProcessGoneHandler {
        private var handler: ILiveBrowser.RenderProcessGoneHandler? = null

        fun setHandler(handler: ILiveBrowser.RenderProcessGoneHandler?) {
            this.handler = handler
        }

        override fun handle(view: WebView, detail: RenderProcessGoneDetail): Boolean {
            // Gives false when no handler is set or the handler declines, so the loss counts as
            // unhandled.
            return handler?.handle(view, detail) == true
        }
    }

    /**
     * Shared by every browser this pool creates, so setHandler on it also takes effect for
     * browsers made earlier.
     */
    val renderProcessGoneMonitor = RenderProcessGoneMonitor()

    /** browser -> the preload url it was obtained for */
    private val idleBrowsers = LinkedHashMap<B, String?>()
    private val usedBrowsers = LinkedHashMap<B, String?>()

    fun obtain(url: String?, parent: ViewGroup): B {
        // Picks an idle browser whose stored url equals url first (never when url is null), then
        // the first idle one in insertion order, then a new one. For example, idle {b1:"a",
        // b2:"b"} gives b2 for url "b" and b1 for url "c".
        val browser = idleBrowsers.entries.firstOrNull { url != null && it.value == url }?.key
                ?: idleBrowsers.keys.firstOrNull()
                ?: createBrowser(parent.context)
        idleBrowsers.remove(browser)
        usedBrowsers[browser] = url
        // Only a browser without a parent is added, so an idle browser still attached is not added
        // twice, which addView would reject with an exception.
        if (browser.parent == null) {
            parent.addView(browser, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        return browser
    }

    private fun createBrowser(context: Context): B {
        val browser = factory.createBrowser(context)
        // Every browser made here reports render process loss to the same monitor.
        browser.configWebViewClient(ILiveBrowser.DefaultWebviewClient(bizScene).apply {
            setRenderGoneHandler(renderProcessGoneMonitor)
        })
        return browser
    }

    /**
     * The page is told to end (after delay seconds; a negative delay ends it at once) and the
     * browser waits in the pool, still loaded with its url.
     */
    fun recycle(browser: B?, delay: Int) {
        browser ?: return
        // The url comes from the used map, or from the idle map when the browser is already idle,
        // so recycling twice keeps its url. A browser in neither map is stored with a null url.
        val url = if (usedBrowsers.containsKey(browser)) usedBrowsers.remove(browser) else idleBrowsers[browser]
        // -1 gives 0f and 3 gives 3f.
        browser.waitForEndDuration = if (delay < 0) 0f else delay.toFloat()
        browser.destroy()
        idleBrowsers[browser] = url
    }

    fun recycleAll() {
        // Iterates a copy of the keys because each recycle removes its browser from usedBrowsers;
        // every page ends without waiting.
        usedBrowsers.keys.toList().forEach { recycle(it, -1) }
    }

    /**
     * The browser leaves the pool and its container for good.
     */
    fun release(browser: B) {
        usedBrowsers.remove(browser)
        idleBrowsers.remove(browser)
        (browser.parent as? ViewGroup)?.removeView(browser)
        // Unlike the destroy in recycle, nothing is kept for reuse: the browser is already out of
        // both maps and its parent.
        browser.destroyImmediately()
    }

    fun destroyAll() {
        (usedBrowsers.keys + idleBrowsers.keys).toList().forEach { release(it) }
    }

    /**
     * Drops the idle browsers; the ones in use stay.
     */
    fun clear() {
        // Iterates a copy again, because release removes from idleBrowsers while the loop runs.
        idleBrowsers.keys.toList().forEach { release(it) }
    }

    fun contains(url: String?): Boolean {
        // Looks in both maps; a null url is never reported as contained.
        return url != null && (idleBrowsers.containsValue(url) || usedBrowsers.containsValue(url))
    }

    fun isLoadedWith(url: String?, browser: B): Boolean {
        // The used map is checked first; a browser in neither map, or a null url, gives false.
        return url != null && (usedBrowsers[browser] ?: idleBrowsers[browser]) == url
    }

    /**
     * Counts only browsers in use; idle ones are not included.
     */
    fun size(): Int = usedBrowsers.size

    /**
     * True while any browser in use is not ready; an empty pool gives false.
     */
    fun isLoading(): Boolean = usedBrowsers.keys.any { !it.isReady() }
}
