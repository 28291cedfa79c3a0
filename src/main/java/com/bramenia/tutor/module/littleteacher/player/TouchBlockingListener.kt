/*
 * Returns true for every touch, which consumes it so no further touch handling runs, and one
 * shared instance serves all callers.
 */
package com.bramenia.tutor.module.littleteacher.player

import android.view.MotionEvent
import android.view.View

internal class TouchBlockingListener : View.OnTouchListener {

    companion object {
        val instance = TouchBlockingListener()
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }
}
