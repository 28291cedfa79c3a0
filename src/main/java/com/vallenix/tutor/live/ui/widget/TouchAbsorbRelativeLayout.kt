/*
 * A RelativeLayout that takes every touch: it intercepts each event before any child sees it and
 * reports it handled, so nothing beneath receives it.
 */
package com.vallenix.tutor.live.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

class TouchAbsorbRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    override fun onTouchEvent(event: MotionEvent?): Boolean = true

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = true
}
