/*
 * Called once StrokePadView has a new bitmap for a nonzero size.
 */
package com.vallenix.tutor.live.module.stroke.widget.strokepad

interface OnStrokePadSizeChangedListener {
    fun onStrokePadSizeChanged()
}
