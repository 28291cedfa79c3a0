/*
 * Hosts one browser child with a mask above it, and passes page events and bridge calls between
 * the page and the hosting screen. The browser is always reached through the browser getter. That
 * getter looks it up by id in a small cache and returns null once destroy has run, so every public
 * method does nothing without a browser. setup must run before load and registerJsBridge: it
 * installs the page client, the progress forwarder and the bridge object that registerJsBridge
 * adds to. Login requests from the page wait in loginBean until the host answers with
 * setLoginSuccess or setLoginCancel.
 */
package com.bramenia.tutor.module.embeddedweb

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.module.webview.base.browser.BrowserView
import com.bramenia.tutor.module.webview.base.browser.WebViewFactory
import com.bramenia.tutor.module.webview.base.helper.TutorBrowserHelper

/**
 * A web page embedded in a native screen (a lesson overview's detail, a payment result's ad): a
 * [BrowserView] under a loading mask, with the page's JS bridge ([EmbeddedWebViewInterface]) and
 * the bridges every embedded page gets (login, user info, toast, height ratio, open a web view).
 * When no WebView can be created on the device, the inner web view is disabled and the view only
 * holds the mask; callers check [isInnerWebViewDisabled] and hide it.
 */
class EmbeddedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    enableLoadingMask: Boolean = true
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Reports the page's loading to the hosting screen.
     */
    interface LoadListener {
        fun onProgressChanged(progress: Int)
        fun onPageFinished(url: String?)
        fun onReceivedError(url: String?, type: String, description: String)
    }

    /** Reloads the page in a new browser when the WebView's render process is gone. */
    var autoReloadUrlOnRenderProcessGone: Boolean = true

    /** The login request of the page, answered by [setLoginSuccess] or [setLoginCancel]. */
    var loginBean: LoginBean? = null

    /**
     * Keyed by view id. Only found views are stored, so an id with no child is looked up again
     * each time.
     */
    private val viewCache = HashMap<Int, View?>()
    /**
     * Set by destroy; from then on browser is null and the view cannot show a page again.
     */
    private var destroyed = false
    /**
     * The current browser child. Looked up by id, so a browser that LoadingWebViewClient swaps in
     * for a crashed one (same id, cache cleared) is the one used from then on.
     */
    private val browser: BrowserView?
        get() = if (destroyed) null else findCachedViewById(browserId) as? BrowserView
    /** The browser's own id: a host layout gives this view the id embeddedWebView (the lesson overview's head). */
    private val browserId = View.generateViewId()
    private val maskView: FrameLayout = FrameLayout(context)
    private var webViewInterface: EmbeddedWebViewInterface? = null
    /**
     * 0 leaves measuring to the layout; the page sets it through setHeightRatio.
     */
    private var heightRatio: Double = 0.0

    init {
        // Null when no WebView can be made. Then only the mask is added, and browser stays null
        // for the view's life.
        WebViewFactory.getBrowserView(context)?.let {
            it.id = browserId
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        maskView.id = R.id.maskView
        maskView.setBackgroundColor(Color.WHITE)
        // Clickable, so touches on the mask stop there and do not reach the page beneath while it
        // shows.
        maskView.isClickable = true
        maskView.visibility = if (enableLoadingMask) View.VISIBLE else View.GONE
        // Added after the browser, so the FrameLayout draws it on top and it covers the page until
        // it is hidden.
        addView(maskView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * True when the device could not create a WebView, so nothing can be shown.
     */
    fun isInnerWebViewDisabled(): Boolean = browser == null

    /**
     * Wires the page to its host: WebView settings for an embedded page, the page client that
     * hides the mask when loaded, progress reports, and the JS bridge with its default handlers.
     */
    @SuppressLint("AddJavascriptInterface")
    @JvmOverloads
    fun setup(fragment: BaseFragment, loadListener: LoadListener? = null) {
        // Without a browser nothing is wired and webViewInterface stays null, so later
        // registerJsBridge calls are dropped.
        val browserView = browser ?: return
        TutorBrowserHelper.configBrowser(browserView, true)
        browserView.setWebViewClient(LoadingWebViewClient(this, loadListener, browserView, fragment, fragment))
        browserView.setLoadProgressChangedListener(LoadProgressForwarder(loadListener))
        val bridge = EmbeddedWebViewInterface(this)
        webViewInterface = bridge
        // Default handlers are registered before any host call to registerJsBridge, which can
        // replace them by bean class.
        bridge[LoginBean::class.java] = LoginBridge(this, fragment)
        bridge[GetUserInfoBean::class.java] = GetUserInfoBridge(this)
        bridge[ToastBean::class.java] = ToastBridge()
        bridge[HeightRatioBean::class.java] = HeightRatioBridge(this)
        bridge[NavigationBean::class.java] = OpenWebViewBridge(fragment)
        // The page reaches the bridge under the name WebView.
        browserView.addJavascriptInterface(bridge, "WebView")
    }

    /**
     * Lets the host answer one kind of bridge call; a later registration for the same bean class
     * replaces the earlier one, including a default one.
     */
    fun registerJsBridge(beanClass: Class<out JsBridgeBean>, callback: BeanCallback<*>) {
        // Does nothing before setup, or when setup found no browser.
        webViewInterface?.set(beanClass, callback)
    }

    fun load(url: String?) {
        val browserView = browser ?: return
        if (url.isNullOrEmpty()) {
            return
        }
        // Cookies are synced for this url before each request goes out.
        TutorBrowserHelper.syncCookie(context, url)
        browserView.loadUrl(url)
    }

    /**
     * Runs a script in the page, on the main thread, unless the browser is gone.
     */
    fun loadJavascript(script: String) {
        val browserView = browser ?: return
        if (browserView.isDestroyed()) {
            return
        }
        // Below API 19 there is no evaluateJavascript, so the script is loaded as a URL and must
        // then be written in javascript: form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            browserView.evaluateJavascript(script, null)
        } else {
            browserView.loadUrl(script)
        }
    }

    /**
     * Height as a ratio of the width, from the page; 0 or less leaves the height to the layout.
     */
    fun setHeightRatio(ratio: Double) {
        heightRatio = ratio
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (heightRatio > 0) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Example: a width of 1080 px and a ratio of 0.5625 give 607.5, rounded to 608 px, and
            // the height is forced to exactly that.
            val height = Math.round(width * heightRatio).toInt()
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Layout height of the inner browser (a size in pixels, or a LayoutParams constant).
     */
    fun setInnerWebViewHeightParams(height: Int) {
        val browserView = browser ?: return
        // Falls back to new params when the browser has none yet.
        val params = browserView.layoutParams ?: LayoutParams(LayoutParams.MATCH_PARENT, height)
        params.height = height
        browserView.layoutParams = params
    }

    fun setOffscreenPreRaster(enabled: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            browser?.settings?.offscreenPreRaster = enabled
        }
    }

    fun setWebViewBackgroundColor(color: Int) {
        browser?.setBackgroundColor(color)
        // With a transparent page the mask turns transparent too, so no white block shows while
        // loading; other colours leave the mask white.
        if (color == Color.TRANSPARENT) {
            maskView.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Answers the page's pending login request as done and opens its redirect page, if it gave one.
     */
    fun setLoginSuccess() {
        val bean = loginBean ?: return
        // Cleared before trigger, so a second call, or a cancel after it, finds nothing and
        // returns.
        loginBean = null
        bean.trigger(this)
        val redirect = bean.redirect
        // The redirect goes through load, so cookies are synced for it first.
        if (!redirect.isNullOrEmpty()) {
            load(redirect)
        }
    }

    fun setLoginCancel() {
        val bean = loginBean ?: return
        loginBean = null
        bean.trigger(this, LoginBean.ERROR_LOGIN_CANCEL)
    }

    fun resume() {
        browser?.onResume()
    }

    fun pause() {
        browser?.onPause()
    }

    /**
     * Takes the browser out of the view and destroys it; the view stays empty afterwards.
     */
    fun destroy() {
        val browserView = browser ?: return
        // browser is read before this flag is set, since the getter returns null afterwards; a
        // second destroy returns at the first line.
        destroyed = true
        (browserView.parent as? ViewGroup)?.removeView(browserView)
        browserView.destroy()
        // The cache still holds the removed browser, so it is emptied.
        clearFindViewByIdCache()
    }

    /**
     * Finds a child by id once and keeps it; [clearFindViewByIdCache] drops what was kept, after
     * a child is replaced.
     */
    fun findCachedViewById(id: Int): View? {
        // A found view stays cached even after it is removed, until clearFindViewByIdCache runs.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    fun clearFindViewByIdCache() {
        viewCache.clear()
    }
}
