/*
 * Shows handwriting as it arrives: setHeader starts a live stroke whose path type comes from the
 * header, addPoints feeds it chunks and redraws, and finish closes and drops it. A separate stroke
 * set through setStroke is kept alongside it. onDraw paints the base bitmap, then the live stroke,
 * then the set stroke, each scaled to fill the view with no offset.
 */
package com.vallenix.tutor.live.module.stroke.widget.strokepad

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.vallenix.tutor.live.data.stroke.ColoredPathStroke
import com.vallenix.tutor.live.data.stroke.IStroke
import com.vallenix.tutor.live.data.stroke.LassoPathStroke
import com.vallenix.tutor.live.data.stroke.PathStroke
import com.vallenix.tutor.live.data.stroke.PenStrokeComposer
import com.vallenix.tutor.live.data.stroke.StrokeDrawable
import com.vallenix.tutor.live.data.stroke.StrokeFactory
import com.vallenix.tutor.live.data.stroke.StrokeHeader
import com.vallenix.tutor.live.data.stroke.WidthPointChunk

open class HandwritingStrokePadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                              defStyleAttr: Int = 0) : StrokePadView(context, attrs, defStyleAttr), StrokeInputPad {

    /**
     * The stroke set through [setStroke].
     */
    private var stroke: StrokeDrawable? = null
    /**
     * The current live stroke.
     */
    private var liveStroke: PenStrokeComposer? = null

    /**
     * Replaces any earlier set stroke; the wrapper pairs it with a fresh LassoPathStroke.
     */
    override fun setStroke(stroke: IStroke) {
        this.stroke = ColoredPathStroke(stroke, LassoPathStroke())
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        liveStroke?.let {
            drawStrokeComposer(canvas, it, null)
        }
        stroke?.let {
            drawStrokeComposer(canvas, it, null)
        }
    }

    /**
     * Neither clear method invalidates, so the old stroke stays visible until the next redraw.
     */
    override fun clearStroke() {
        stroke = null
    }

    override fun clearLiveStroke() {
        liveStroke = null
    }

    /**
     * Replaces any unfinished live stroke.
     */
    override fun setHeader(header: StrokeHeader) {
        val pathStroke: PathStroke = StrokeFactory.create(StrokeFactory.typeOf(header), this)
        val composer = PenStrokeComposer(pathStroke)
        composer.setHeader(header)
        liveStroke = composer
    }

    /**
     * Chunks arriving before setHeader or after finish are dropped silently.
     */
    override fun addPoints(rtStroke: WidthPointChunk) {
        liveStroke?.let {
            it.addPoints(rtStroke)
            invalidate()
        }
    }

    override fun finish() {
        liveStroke?.finish()
        liveStroke = null
    }
}
