/*
 * Turns live shape-edit chunks into a full shape list for a ShapeStrokePad. Each incoming edit
 * shape becomes a memo unit and is merged by stroke id over the owner's current memo units. The
 * whole merged list is then redrawn with the owner's vectors. Headers and finish are ignored.
 */
package com.vallenix.tutor.live.module.stroke.widget.assembler

import com.vallenix.tutor.live.data.stroke.StrokeComposer
import com.vallenix.tutor.live.data.stroke.StrokeHeader
import com.vallenix.tutor.live.data.stroke.WidthPointChunk
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.module.stroke.widget.memo.ShapeStrokeMemoUnit
import com.vallenix.tutor.live.module.stroke.widget.memo.StrokeMemoUnit
import com.vallenix.tutor.live.module.stroke.widget.strokepad.ShapeStrokePad

class ShapeStrokeAssembler(private val shapeStrokePadView: ShapeStrokePad, private val owner: ShapeStrokeOwner) : StrokeComposer {
    private val logger = FrogLog.createLog("ShapeRealTimeStrokeAssembler")

    override fun addPoints(rtStroke: WidthPointChunk) {
        // A chunk without editShapes draws nothing and is only logged.
        rtStroke.editShapes?.let { chunk ->
            val newShapeDatas = chunk.shapes.map { StrokeMemoUnit.create(it.editShapeId, it.shape) }
            shapeStrokePadView.drawStrokes(merge(newShapeDatas), owner.getVectorsById())
        } ?: run {
            logger.error("realTimeShapeWithoutEditShapes")
        }
    }

    private fun merge(newShapeDatas: List<ShapeStrokeMemoUnit>): List<ShapeStrokeMemoUnit> {
        val data = owner.getMemoUnits().toMutableList()
        newShapeDatas.forEach {
            // indexOf relies on StrokeMemoUnit.equals, which compares strokeId only, so an edit
            // for id 7 replaces the existing unit 7 in place instead of being appended.
            val index = data.indexOf(it)
            if (index == -1) {
                data.add(it)
            } else {
                data[index] = it
            }
        }
        return data
    }

    override fun setHeader(header: StrokeHeader) {
    }

    override fun finish() {
    }
}
