/*
 * Drawing contract for pads: replace the picture with a list of memo strokes, optionally offset
 * per stroke id, add one stroke on top, or wipe everything.
 */
package com.vallenix.tutor.live.module.stroke.widget.strokepad

import android.util.LongSparseArray
import com.vallenix.tutor.live.data.stroke.Invalidator
import com.vallenix.tutor.live.data.stroke.Vector
import com.vallenix.tutor.live.module.stroke.widget.memo.StrokeMemoUnit

interface StrokePadRenderer : Invalidator {
    fun drawStrokes(strokes: List<StrokeMemoUnit>, relatedStrokeIdVectorMap: LongSparseArray<Vector>)
    fun drawStroke(stroke: StrokeMemoUnit)
    fun clearStrokes()
}
