/*
 * Declares the view side of the exercise web page: the entry overlay, the loading spinner and the
 * error view with a retry callback. It also gives access to the web container and browser, and
 * sets a console log listener.
 */
package com.vallenix.tutor.exp.webview.webapp.exercise

import android.view.View
import android.widget.FrameLayout
import com.vallenix.tutor.live.browser.WebBrowser
import com.vallenix.tutor.live.log.WebViewConsoleLogListener
import com.vallenix.tutor.live.mvp.BaseView

interface ExerciseWebAppContract {
    interface View2:BaseView{
        fun showEnterLoading()
        fun getWebBrowser():WebBrowser?
        fun setWebViewConsoleListener(listener: WebViewConsoleLogListener)
        fun getWebContainer():FrameLayout
        fun loadUrl(url:String)
        fun hideEnterLoading(animated: Boolean)
        fun hideLoading()
        fun showError(retryBlock: (View)->Unit)
        fun release()
        fun showLoading()
    }
}
