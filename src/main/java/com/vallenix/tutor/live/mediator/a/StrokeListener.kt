/*
 * Applies a page's strokes and sets visibility of the pad, a page's strokes and the current
 * stroke.
 */
package com.vallenix.tutor.live.mediator.a

interface StrokeListener {
    fun applyPageStrokes(pageId: Int)

    fun setStrokePadVisible(visible: Boolean)

    fun setStrokeVisible(strokePageId: Int, visible: Boolean)

    fun setShouldShowCurrentStroke(shouldShowCurrentStroke: Boolean)
}
