/*
 * Extends the stroke canvas with an editing mode of disabled, pen or eraser, removal of strokes by
 * id, an optional background image, and one nullable listener for stroke lifecycle events.
 */
package com.vallenix.tutor.live.tutorial.drawablestrokepad

import android.widget.ImageView
import com.vallenix.tutor.live.data.stroke.Point
import com.vallenix.tutor.live.tutorial.StrokeCanvas

interface IDrawableStrokePad : StrokeCanvas {
    enum class Mode {
        DISABLE,
        PEN,
        ERASER
    }

    /**
     * Callbacks describe a stroke from begin through its points to end, plus removal of strokes by
     * id.
     */
    interface PadEventListener {
        fun onStrokeBegin()
        fun onPointAdded(point: Point)
        fun onPointsAdded(points: List<Point>)
        fun onStrokeEnd()
        fun onStrokesRemoved(ids: List<Long>)
    }

    fun setMode(mode: Mode)
    fun removeStroke(id: Long)
    fun setBackgroundImage(image: ImageView?)
    fun setListener(listener: PadEventListener?)
}
