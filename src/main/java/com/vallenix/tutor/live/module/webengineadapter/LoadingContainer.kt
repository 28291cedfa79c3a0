/*
 * A FrameLayout that inflates its own loading layout when constructed and reports whether the
 * loading view inside that layout is currently shown.
 */
package com.vallenix.tutor.live.module.webengineadapter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.vallenix.tutor.live.LiveResources

class LoadingContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var loadingView: View? = null

    init {
        View.inflate(context, LiveResources.Layout2.live_view_loading_container, this)

        loadingView = findViewById(LiveResources.IdRes.live_loading_view)
    }

    /**
     * True only when the loading view was found in the inflated layout and is VISIBLE; INVISIBLE
     * and GONE both count as not loading.
     */
    val isLoading: Boolean
        get() = loadingView != null && loadingView!!.visibility == View.VISIBLE

    override fun toString(): String = "LoadingContainer(isLoading=$isLoading, paramWidth=${layoutParams.width}, paramHeight=${layoutParams.height})"
}
