/*
 * Defines the memo unit base type and its factories. create sorts an IStroke into a shape unit or
 * a default unit by type. When shape data is missing, it logs an error and uses a default shape.
 * Units are equal by strokeId alone, so lists can be searched and updated by id.
 */
package com.vallenix.tutor.live.module.stroke.widget.memo

import com.vallenix.tutor.live.data.stroke.IStroke
import com.vallenix.tutor.live.data.stroke.StrokeDrawable
import com.vallenix.tutor.live.data.stroke.StrokeType
import com.vallenix.tutor.live.data.stroke.shape.Shape
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.module.stroke.widget.draw.ShapeUtils

/**
 * 画笔缓存单元
 */
abstract class StrokeMemoUnit {
    companion object {
        private val logger = FrogLog.createLog("StrokeMemoUnit")

        fun create(stroke: IStroke): StrokeMemoUnit {
            return when (stroke.strokeType) {
                StrokeType.SHAPE ->
                    ShapeStrokeMemoUnit(stroke.strokeId, resolveShape(stroke), false)
                StrokeType.EDIT_SHAPE ->
                    stroke.getRelatedStrokeIds().getOrNull(0)
                            ?.let { ShapeStrokeMemoUnit(it, resolveShape(stroke), true) }
                            ?: run {
                                logger.putField("strokeId", stroke.strokeId).error("editShapeWithoutRelatedStrokeId")
                                ShapeStrokeMemoUnit(stroke.strokeId, ShapeUtils.defaultShape, true)
                            }
                else -> DefaultStrokeMemoUnit(stroke)
            }
        }

        /**
         * Always builds an edit unit, as the shape assembler does for each live edit chunk.
         */
        fun create(strokeId: Long, shape: Shape): ShapeStrokeMemoUnit {
            return ShapeStrokeMemoUnit(strokeId, shape, true)
        }

        private fun resolveShape(stroke: IStroke): Shape {
            return stroke.shape ?: run {
                logger.putField("strokeId", stroke.strokeId).error("shapeStrokeWithoutShape")
                return ShapeUtils.defaultShape
            }
        }
    }

    abstract val strokeType: StrokeType
    abstract val strokeId: Long
    abstract val strokeData: StrokeDrawable?

    override fun equals(other: Any?): Boolean {
        return other is StrokeMemoUnit && other.strokeId == strokeId
    }

    override fun hashCode(): Int {
        return strokeId.hashCode()
    }
}
