/*
 * Declares the contract for a stroke drawing surface that composes strokes and provides a mask
 * view: add single strokes or batches, toggle input, and clear.
 */
package com.vallenix.tutor.live.tutorial

import com.vallenix.tutor.live.data.stroke.IStroke
import com.vallenix.tutor.live.data.stroke.StrokeComposer
import com.vallenix.tutor.live.module.capture.MaskViewProvider

interface StrokeCanvas : StrokeComposer, MaskViewProvider {
    fun addStroke(stroke: IStroke)
    fun addStrokes(strokes: List<IStroke>)
    fun setInputEnabled(enable: Boolean)
    fun clear()
}
