/*
 * A FrameLayout that forwards every scroll change to an optional callback after the normal
 * handling, giving JsbContainer the same scroll hook the browser wrappers expose.
 */
package com.vallenix.tutor.live.webview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ScrollJsbContainer : FrameLayout {

    var onScrollChangedCallback: ILiveBrowser.IWebViewScroll? = null

    constructor(ctx: Context) : super(ctx)
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)
    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Called after super so the callback sees the already applied scroll; a null callback is
        // skipped.
        onScrollChangedCallback?.onScrollChanged(l, t, oldl, oldt)
    }
}
