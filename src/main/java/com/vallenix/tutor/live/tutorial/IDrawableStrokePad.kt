/*
 * Contract for a touch pad that draws or erases strokes, reports each gesture through
 * DrawPadCallback and can drop a stroke by its id.
 */
package com.vallenix.tutor.live.tutorial

import android.widget.ImageView
import com.vallenix.tutor.live.data.stroke.IStroke
import com.vallenix.tutor.live.data.stroke.Point

interface IDrawableStrokePad {

    /**
     * In DrawableStrokePad the start callbacks fire at the third accepted point, and the end
     * callbacks fire on release only after that.
     */
    interface DrawPadCallback {
        // 画笔放下
        fun onPenStart()

        // 画笔滑动
        fun onPenPoint(toNormalizedPoint: Point)

        // 画笔抬起
        fun onPenStrokeEnd(points: List<Point>)

        // 橡皮放下
        fun onEraserStart()

        // 橡皮抬起
        fun onEraseStrokes(erasedStrokes: List<IStroke>)
    }

    /**
     * DISABLE hands touches to the base view, while PEN and ERASER make the pad consume them.
     */
    enum class Mode {
        /**
         * 禁止触屏区域作画
         */
        DISABLE,
        /**
         * 画笔
         */
        PEN,
        /**
         * 橡皮擦
         */
        ERASER
    }

    fun setDrawPadCallback(callback: IDrawableStrokePad.DrawPadCallback?)

    fun setEraser(eraser: ImageView?)

    fun setMode(mode: IDrawableStrokePad.Mode)

    fun removeStrokeById(id: Long)
}
