/*
 * Keeps finished strokes on an off-screen ARGB bitmap matching the view size, and onDraw only
 * copies that bitmap to the screen. drawStrokes repaints the bitmap from a list, drawStroke paints
 * one more stroke on top, and clearStrokes wipes it to transparent. The bitmap is rebuilt blank on
 * each resize and released on detach; drawStrokes and clearStrokes do nothing while it is absent.
 */
package com.vallenix.tutor.live.module.stroke.widget.strokepad

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.LongSparseArray
import android.view.View
import com.vallenix.tutor.live.data.stroke.StrokeDrawable
import com.vallenix.tutor.live.data.stroke.Vector
import com.vallenix.tutor.live.module.stroke.widget.memo.StrokeMemoUnit

/**
 * [StrokeInputPad] is to deal with stroke input.
 * [StrokePadRenderer] is to draw strokes and most.
 *
 * This is the general stroke pad view.
 *
 */
open class StrokePadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr), StrokePadRenderer {

    /**
     * Only one listener is kept; a new call replaces it.
     */
    private var sizeChangedListener: OnStrokePadSizeChangedListener? = null

    fun setOnStrokePadSizeChangedListener(strokePadSizeChangedListener: OnStrokePadSizeChangedListener) {
        sizeChangedListener = strokePadSizeChangedListener
    }

    private var bitmap: Bitmap? = null
    private val canvas = Canvas()
    private val paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL
    }

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Content is dropped, not rescaled, so the listener is the cue to redraw into the new blank
     * bitmap; a zero width or height leaves no bitmap and fires nothing.
     */
    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        bitmap?.recycle()
        bitmap = null
        canvas.setBitmap(null)

        if (w > 0 && h > 0) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            canvas.setBitmap(bitmap)
            sizeChangedListener?.onStrokePadSizeChanged()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap?.let {
            canvas.drawBitmap(it, 0f, 0f, null)
        }
    }

    /**
     * Units with null strokeData are skipped; an id missing from the map yields null, meaning no
     * offset.
     */
    override fun drawStrokes(strokes: List<StrokeMemoUnit>, relatedStrokeIdVectorMap: LongSparseArray<Vector>) {
        bitmap?.let {
            it.eraseColor(Color.TRANSPARENT)
            strokes.forEach { memoUnit ->
                val strokeData = memoUnit.strokeData
                strokeData?.let {
                    drawStrokeComposer(canvas, it, relatedStrokeIdVectorMap.get(memoUnit.strokeId))
                }
            }
            invalidate()
        }
    }

    override fun drawStroke(stroke: StrokeMemoUnit) {
        val strokeData = stroke.strokeData

        strokeData?.let {
            drawStrokeComposer(canvas, it, null)
            invalidate()
        }
    }

    override fun clearStrokes() {
        bitmap?.let {
            it.eraseColor(Color.TRANSPARENT)
            invalidate()
        }
    }

    /**
     * The vector is a fraction of the view size, and the composer is stretched from its own width
     * and height: with a 1000x500 view, a 200x100 composer and vector (0.1, 0.2), the canvas
     * translates by (100, 100) and scales by 5, so composer point (10, 10) lands at (150, 150).
     */
    protected fun drawStrokeComposer(canvas: Canvas, composer: StrokeDrawable, vector: Vector?) {
        val x = vector?.x ?: 0f
        val y = vector?.y ?: 0f
        canvas.save()
        canvas.translate(x * width, y * height)
        canvas.scale(1f * width / composer.width, 1f * height / composer.height)
        composer.draw(canvas, paint)
        canvas.restore()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        recycleBitmap()
    }

    /**
     * The canvas is detached before the bitmap is recycled.
     */
    private fun recycleBitmap() {
        canvas.setBitmap(null)
        bitmap?.recycle()
        bitmap = null
    }
}
