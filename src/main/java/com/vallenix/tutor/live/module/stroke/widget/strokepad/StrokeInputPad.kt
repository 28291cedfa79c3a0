package com.vallenix.tutor.live.module.stroke.widget.strokepad

import com.vallenix.tutor.live.data.stroke.IStroke
import com.vallenix.tutor.live.data.stroke.StrokeComposer

/**
 * [StrokeInputPad] is to deal with stroke input.
 * [StrokePadRenderer] is to draw strokes and most.
 *
 */
interface StrokeInputPad : StrokeComposer, StrokePadRenderer {
    /**
     * Clears only the stroke set through setStroke. Committed strokes are cleared with
     * clearStrokes.
     */
    fun clearStroke()

    fun setStroke(stroke: IStroke)

    fun clearLiveStroke()
}
