/*
 * Touch listener that consumes nothing, so events reach the view's normal handling.
 */
package com.bramenia.tutor.module.littleteacher.helper

import android.view.MotionEvent
import android.view.View

private object PassThroughTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return false
    }
}
