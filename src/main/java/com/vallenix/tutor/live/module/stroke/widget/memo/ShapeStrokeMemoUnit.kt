/*
 * Memo unit for a standard shape. It wraps the Shape in a ShapeStroke once and returns it as the
 * drawable. isEdit only switches the reported type between EDIT_SHAPE and SHAPE.
 */
package com.vallenix.tutor.live.module.stroke.widget.memo

import com.vallenix.tutor.live.data.stroke.ShapeStroke
import com.vallenix.tutor.live.data.stroke.StrokeDrawable
import com.vallenix.tutor.live.data.stroke.StrokeType
import com.vallenix.tutor.live.data.stroke.shape.Shape

/**
 * 标准图形缓存数据
 */
 class ShapeStrokeMemoUnit(override val strokeId: Long, shape: Shape, isEdit: Boolean) : StrokeMemoUnit() {
    override val strokeType: StrokeType = if (isEdit) StrokeType.EDIT_SHAPE else StrokeType.SHAPE
    val shapeData = ShapeStroke(shape)

    override val strokeData: StrokeDrawable?
        get() = shapeData
}
