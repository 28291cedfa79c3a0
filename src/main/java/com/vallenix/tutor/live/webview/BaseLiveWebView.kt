/*
 * Common base for live browser views: a transparent FrameLayout that implements ILiveBrowser. It
 * holds a console log listener and the web app context, which starts as the empty default, and it
 * can block all touch input.
 */
package com.vallenix.tutor.live.webview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.vallenix.tutor.live.log.WebViewConsoleLogListener

abstract class BaseLiveWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ILiveBrowser {

    var webViewConsoleLogListener: WebViewConsoleLogListener? = null
    internal var disableTouch = false

    init{
        setBackgroundColor(Color.TRANSPARENT)
    }


    override var webAppContext: IWebAppContext = IWebAppContext.DEFAULT

    /**
     * While disableTouch is set, returning false drops the event before any child, including the
     * web content, receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (disableTouch) false else super.dispatchTouchEvent(ev)
    }
}
