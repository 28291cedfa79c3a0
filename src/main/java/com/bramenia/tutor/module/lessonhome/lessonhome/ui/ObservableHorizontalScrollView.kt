/*
 * Reports each scroll position change to one registered listener, passing only the new horizontal
 * offset.
 */
package com.bramenia.tutor.module.lessonhome.lessonhome.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class ObservableHorizontalScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HorizontalScrollView(context, attrs) {

    public interface ScrollViewListener {

        fun onScrolled(scrollView: ObservableHorizontalScrollView, x: Int)
    }

    /**
     * Each setScrollViewListener call replaces this single listener; while it is null, changes go
     * unreported.
     */
    private var scrollListener: ScrollViewListener? = null

    public fun setScrollViewListener(scrollViewListener: ScrollViewListener) {
        this.scrollListener = scrollViewListener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Runs after the superclass handling; the vertical values are dropped.
        scrollListener?.onScrolled(this, l)
    }
}
