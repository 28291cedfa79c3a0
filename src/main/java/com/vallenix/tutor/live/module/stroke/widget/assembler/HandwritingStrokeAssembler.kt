/*
 * Adapts a StrokeInputPad to the StrokeComposer interface by passing each point chunk, header and
 * finish call straight to the pad, so the pad alone decides how strokes are built and rendered.
 */
package com.vallenix.tutor.live.module.stroke.widget.assembler

import com.vallenix.tutor.live.data.stroke.StrokeComposer
import com.vallenix.tutor.live.data.stroke.StrokeHeader
import com.vallenix.tutor.live.data.stroke.WidthPointChunk
import com.vallenix.tutor.live.module.stroke.widget.strokepad.StrokeInputPad

class HandwritingStrokeAssembler(private val handwritingStrokePadView: StrokeInputPad) : StrokeComposer {
    override fun addPoints(rtStroke: WidthPointChunk) {
        handwritingStrokePadView.addPoints(rtStroke)
    }

    override fun setHeader(header: StrokeHeader) {
        handwritingStrokePadView.setHeader(header)
    }

    override fun finish() {
        handwritingStrokePadView.finish()
    }

}
