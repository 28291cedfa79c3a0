/*
 * Gives ShapeStrokeAssembler the current memo units to merge edits into and the id-keyed vectors
 * for drawing.
 */
package com.vallenix.tutor.live.module.stroke.widget.assembler

import android.util.LongSparseArray
import com.vallenix.tutor.live.data.stroke.Vector
import com.vallenix.tutor.live.module.stroke.widget.memo.ShapeStrokeMemoUnit

interface ShapeStrokeOwner {
    fun getVectorsById(): LongSparseArray<Vector>
    fun getMemoUnits(): List<ShapeStrokeMemoUnit>
}
