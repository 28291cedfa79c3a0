/*
 * Hosts the exercise web page inside a container that is inflated from a stub at construction. The
 * browser is created lazily by getWebBrowser or loadUrl and is added beneath the loading and error
 * views. When its render process dies, the browser is discarded and the next call builds a new
 * one. The console listener is applied only when a browser is created, so set it before the first
 * load. An entry overlay with a GIF and a progress bar is inflated on first use and cleared by
 * hideEnterLoading or showError.
 */
package com.vallenix.tutor.exp.webview.webapp.exercise

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.vallenix.tutor.exp.webview.R
import com.vallenix.tutor.exp.webview.ui.ExerciseEnterLoadingProgressView
import com.vallenix.tutor.live.browser.WebBrowser
import com.vallenix.tutor.live.log.WebViewConsoleLogListener
import com.vallenix.tutor.live.webview.ILiveBrowser
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.infra.api.helper.ApiErrorHelper
import java.lang.ref.WeakReference

class ExerciseWebAppViewImpl(private val rootView: ViewGroup, activity:Activity,private val nextRenderProcessGoneHandler: ILiveBrowser.RenderProcessGoneHandler): ExerciseWebAppContract.View2{
    /**
     * The browser's lifecycle owner is read from this at creation; if the activity has been
     * collected, null is passed.
     */
    private val activityRef = WeakReference(activity)
    private lateinit var exerciseWebContainer: FrameLayout
    private var webBrowser: WebBrowser? = null
    private var enterLoadingView: FrameLayout? = null
    private var enterLoadingProgress: ExerciseEnterLoadingProgressView? = null
    private var enterLoadingImage: ImageView? = null
    /**
     * Stays true until the first tap on the error view; after that, showError also shows the
     * default error message.
     */
    private var firstLoad = true
    private lateinit var loadingView: ProgressBar
    private lateinit var errorView: LinearLayout
    /**
     * Stored only; a browser reads it once, when it is created.
     */
    private var webViewConsoleListener: WebViewConsoleLogListener? = null
    // Drops the crashed browser so a fresh one is created on next use, then hands over to the next handler.
    private val renderProcessGoneListener = object :ILiveBrowser.ChainedRenderGoneHandler(){
        override fun handle(view: WebView, detail: RenderProcessGoneDetail): Boolean {
            webBrowser?.destroyImmediately(true)
            webBrowser = null
            return super.handle(view, detail)
        }
    }.apply {
        this.next = nextRenderProcessGoneHandler
    }
    init {
        initViews()
    }

    override fun getWebContainer(): FrameLayout {
        return exerciseWebContainer
    }

    /**
     * Creates the browser if needed, so this never returns null.
     */
    override fun getWebBrowser(): WebBrowser{
        return getOrCreateWebBrowser()
    }

    override fun loadUrl(url:String) {
        getOrCreateWebBrowser().loadUrl(url)
    }

    override fun showEnterLoading() {
        // The stub can be inflated only once, so later calls reuse the inflated overlay.
        if (enterLoadingView == null) {
            val enterLoadingViewStub = rootView.findViewById<ViewStub>(R.id.enterLoading);
            enterLoadingView = enterLoadingViewStub.inflate() as FrameLayout
        }
        if (enterLoadingImage == null) {
            enterLoadingImage = enterLoadingView?.findViewById(R.id.enterLoadingAnimation)
        }
        // Making the overlay clickable keeps taps from reaching the page beneath it.
        enterLoadingView?.setOnClickListener(EmptyClickListener)
        enterLoadingProgress = enterLoadingView?.findViewById(R.id.exercise_loading_progress)
        enterLoadingView?.visibility = View.VISIBLE

        enterLoadingImage?.let {
            Glide.with(rootView).asGif()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(R.drawable.tutor_exercise_enter_loading)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .into(it)
        }
        enterLoadingProgress?.animateSmoothly()
    }

    /**
     * Hide enter loading, optionally letting the progress finish quickly first.
     */
    override fun hideEnterLoading(animated: Boolean) {
        // Nothing to do if the overlay was never shown or is already hidden.
        if (enterLoadingView == null || enterLoadingView?.visibility == View.GONE) {
            return
        }

        // The progress is told to finish before the overlay is cleared.
        if (animated) {
            enterLoadingProgress?.reachTheEndQuickly()
        }
        clearEnterLoading()
    }

    private fun initViews() {
        // Called from the constructor; the three lateinit views used everywhere else are assigned
        // here.
        val exerciseWebStub = rootView.findViewById<ViewStub>(R.id.exerciseWebAppStub);
        exerciseWebContainer = exerciseWebStub.inflate() as FrameLayout
        exerciseWebContainer.setBackgroundColor(ResourceUtils.getColor2(R.color.tutor_color_F3F4F5))
        loadingView = exerciseWebContainer.findViewById(R.id.exerciseLoading)
        errorView = exerciseWebContainer.findViewById(R.id.exerciseError)
        errorView.visibility = View.GONE
    }

    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {}
    }

    private fun clearEnterLoading() {
        // Stops the GIF load on the image before the overlay is hidden.
        enterLoadingImage?.let {
            Glide.with(rootView).clear(it)
        }
        enterLoadingView?.visibility = View.GONE

    }

    override fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    override fun showLoading() {
        loadingView.visibility = View.VISIBLE
    }

    /**
     * Hides both loading indicators and shows the error view, whose tap runs retryBlock and then
     * hides it. On a first failure only the error view appears. If a retry fails and this runs
     * again, firstLoad is false, so the default error message is shown too.
     */
    override fun showError(retryBlock: (View) -> Unit) {
        hideLoading()
        clearEnterLoading()
        ApiErrorHelper.setErrorView(errorView)
        errorView.visibility = View.VISIBLE
        errorView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                // Set before retryBlock so that a failure reported during the retry counts as a
                // repeat.
                firstLoad = false
                retryBlock(v)
                errorView.visibility = View.GONE
            }
        })
        if (!firstLoad) {
            ApiErrorHelper.showDefaultError()
        }
    }

    /**
     * Detaches and destroys the browser, then clears the field so the next loadUrl builds a fresh
     * one.
     */
    override fun release() {
        webBrowser?.destroy()
        exerciseWebContainer.removeView(webBrowser)
        webBrowser?.destroyImmediately(true)
        webBrowser = null
    }

    override fun setWebViewConsoleListener(listener: WebViewConsoleLogListener) {
        this.webViewConsoleListener = listener;
    }

    private fun getOrCreateWebBrowser(): WebBrowser {
        // The activity must implement LifecycleOwner or this cast throws.
        return webBrowser ?: WebBrowser(rootView.context,activityRef.get() as LifecycleOwner?).apply {
            setUsing()
            // Index 0 places the browser under the loading and error views in the container.
            exerciseWebContainer.addView(this, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            webBrowser = this
            val webviewClient = ILiveBrowser.DefaultWebviewClient(ILiveBrowser.BizScene.EXERCISE)
            // Routes render-process crashes to the listener above, which drops this browser.
            webviewClient.setRenderGoneHandler(renderProcessGoneListener)
            configWebViewClient(webviewClient)
            configWebChromeClient()
            setWebViewConsoleListener(webViewConsoleListener)
        }
    }
}
