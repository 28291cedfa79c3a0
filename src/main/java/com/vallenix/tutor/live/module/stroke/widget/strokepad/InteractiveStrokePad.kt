/*
 * Input pad that also exposes size, touch listening and clicks, matching View's signatures.
 */
package com.vallenix.tutor.live.module.stroke.widget.strokepad

import android.view.View

interface InteractiveStrokePad: StrokeInputPad {
    fun getWidth(): Int
    fun getHeight(): Int
    fun setOnTouchListener(l: View.OnTouchListener)
    fun performClick(): Boolean
}
