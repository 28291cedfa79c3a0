/*
 * Wraps any non-shape stroke as a memo unit and decides at construction what it keeps. Pen strokes
 * get a drawable, erase and lasso strokes keep their related stroke ids, and other types keep
 * neither.
 */
package com.vallenix.tutor.live.module.stroke.widget.memo

import com.vallenix.tutor.live.data.stroke.ColoredPathStroke
import com.vallenix.tutor.live.data.stroke.IStroke
import com.vallenix.tutor.live.data.stroke.SmoothStroke
import com.vallenix.tutor.live.data.stroke.StrokeDrawable
import com.vallenix.tutor.live.data.stroke.StrokeType

/**
 * 数据来源于stroke的画笔缓存
 */
class DefaultStrokeMemoUnit(val stroke: IStroke) : StrokeMemoUnit() {
    /**
     * Id and type are read from the wrapped stroke on each access rather than stored.
     */
    override val strokeId: Long get() = stroke.strokeId
    override val strokeType: StrokeType get() = stroke.strokeType
    override val strokeData: StrokeDrawable?
    val relatedStrokeIds: List<Long>?

    init {
        when (strokeType) {
            StrokeType.PEN -> {
                strokeData = SmoothStroke()
                        .let { ColoredPathStroke(stroke, it) }
                relatedStrokeIds = null
            }
            StrokeType.ERASE_STROKE, StrokeType.LASSO -> {
                strokeData = null
                relatedStrokeIds = stroke.relatedStrokeIds
            }
            else -> {
                strokeData = null
                relatedStrokeIds = null
            }
        }
    }
}
