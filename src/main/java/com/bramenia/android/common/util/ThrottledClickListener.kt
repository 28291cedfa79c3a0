/*
 * A click listener that sends clicks arriving within intervalMillis of the last accepted click to
 * onRapidClick instead of onSingleClick.
 */
package com.bramenia.android.common.util

import android.view.View

abstract class ThrottledClickListener(private val intervalMillis: Long = 1500) : View.OnClickListener {
    private var lastClickTime = 0L

    final override fun onClick(v: View?) {
        if (isThrottled()) {
            onRapidClick()
        } else {
            onSingleClick(v)
        }
    }

    private fun isThrottled(): Boolean {
        val currentTime = System.currentTimeMillis()
        // With the default 1500 ms, a click at 10000 is accepted and one at 11000 is throttled. A
        // click at 11600 is accepted, because only accepted clicks move lastClickTime. The first
        // click always passes, since lastClickTime starts at 0.
        if ((currentTime - lastClickTime) > intervalMillis) {
            lastClickTime = currentTime
            return false
        }
        return true
    }

    protected abstract fun onSingleClick(v: View?)

    protected fun onRapidClick() {}
}
