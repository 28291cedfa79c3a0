/*
 * Keeps an undoable history of completed strokes and renders it onto two pads, one for freehand
 * ink and one for shapes. Completed strokes arrive through addStroke or addStrokes and are stored
 * as memo units on strokeStack. Undo and redo only move the undoneCount boundary, and pushing a
 * new stroke discards anything undone above it. Every full render reads only the active slice,
 * from just after the latest active clear-screen up to the active top, and derives lasso offsets,
 * erased ids, pen strokes and shapes from it. Live input flows through setHeader, addPoints and
 * finish to the assembler chosen by the header.
 */
package com.vallenix.tutor.live.module.stroke.widget

import android.util.LongSparseArray
import android.view.View
import android.view.ViewStub

import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.data.stroke.IStroke
import com.vallenix.tutor.live.data.stroke.StrokeComposer
import com.vallenix.tutor.live.data.stroke.StrokeHeader
import com.vallenix.tutor.live.data.stroke.StrokeType
import com.vallenix.tutor.live.data.stroke.Vector
import com.vallenix.tutor.live.data.stroke.WidthPointChunk
import com.vallenix.tutor.live.engine.common.userdata.LassoState
import com.vallenix.tutor.live.module.stroke.widget.memo.DefaultStrokeMemoUnit
import com.vallenix.tutor.live.module.stroke.widget.memo.ShapeStrokeMemoUnit
import com.vallenix.tutor.live.module.stroke.widget.memo.StrokeMemoUnit
import com.vallenix.tutor.live.module.stroke.widget.assembler.HandwritingStrokeAssembler
import com.vallenix.tutor.live.module.stroke.widget.assembler.ShapeStrokeAssembler
import com.vallenix.tutor.live.module.stroke.widget.assembler.ShapeStrokeOwner
import com.vallenix.tutor.live.module.stroke.widget.strokepad.HandwritingStrokePadView
import com.vallenix.tutor.live.module.stroke.widget.strokepad.OnStrokePadSizeChangedListener
import com.vallenix.tutor.live.module.stroke.widget.strokepad.ShapeStrokePad
import com.vallenix.tutor.live.module.stroke.widget.strokepad.ShapeStrokePadView
import com.vallenix.tutor.live.module.stroke.widget.strokepad.StrokeInputPad
import com.vallenix.tutor.live.tutorial.StrokeCanvas

import java.util.Stack

/**
 * 管理手写空间和图形空间，并维护一份手写笔记/自动矫正笔记的完整数据
 */
open class StrokePadController(viewStub: ViewStub) : ShapeStrokeOwner, OnStrokePadSizeChangedListener, StrokeCanvas {
    /**
     * History of committed strokes, oldest at index 0; entries above the active top are kept only
     * so redo can restore them.
     */
    protected val strokeStack = Stack<StrokeMemoUnit>()
    /**
     * Number of top entries currently undone, kept between 0 and strokeStack.size.
     */
    private var undoneCount = 0

    protected open val layoutId: Int = LiveResources.Layout2.live_layout_stroke_pad
    private val container: View

    protected val handwritingPad: StrokeInputPad
    private val shapePad: ShapeStrokePad
    private val shapeHandler: ShapeStrokeAssembler
    private val handwritingHandler: HandwritingStrokeAssembler

    /**
     * Assembler chosen by setHeader for the stroke being drawn live; while null, addPoints and
     * finish do nothing.
     */
    private var currentHandler: StrokeComposer? = null

    init {
        // The layout must be set before inflate, and the casts below throw if the layout lacks
        // these two ids or they are other view types.
        viewStub.layoutResource = layoutId
        container = viewStub.inflate()
        val handwritingView = container.findViewById<View>(LiveResources.IdRes.live_handwriting_stroke_pad) as HandwritingStrokePadView
        // Both pads report size changes here, which triggers a full redraw of the active history.
        handwritingView.setOnStrokePadSizeChangedListener(this)
        handwritingPad = handwritingView
        val shapeView = container.findViewById<View>(LiveResources.IdRes.live_shape_stroke_pad) as ShapeStrokePadView
        shapeView.setOnStrokePadSizeChangedListener(this)
        shapePad = shapeView

        // The shape assembler gets this controller as its owner, so it can read getVectorsById and
        // getMemoUnits.
        shapeHandler = ShapeStrokeAssembler(shapePad, this)
        handwritingHandler = HandwritingStrokeAssembler(handwritingPad)
    }

    override fun onStrokePadSizeChanged() {
        redrawAll()
    }

    override fun clear() {
        strokeStack.clear()
        undoneCount = 0
        handwritingPad.clearLiveStroke()
        handwritingPad.clearStrokes()
        currentHandler = null
        // With the stack empty the active range is empty, so this redraw passes empty lists to
        // both pads.
        refreshPads()
    }

    override fun addStroke(stroke: IStroke) {
        // A stroke still being assembled live is finished before the history changes.
        finishPending()
        when (stroke.strokeType) {
            // Content strokes are pushed and drawn at once, while undo and redo only move the
            // boundary; other types are ignored.
            StrokeType.PEN, StrokeType.ERASE_STROKE, StrokeType.CLEAR_SCREEN, StrokeType.SHAPE, StrokeType.EDIT_SHAPE -> pushStroke(stroke)
            StrokeType.REDO -> onRedoStroke()
            StrokeType.UNDO -> onUndoStroke()
            StrokeType.LASSO -> handleLasso(stroke)
            else -> {}
        }
    }

    override fun addStrokes(strokes: List<IStroke>) {
        finishPending()
        for (stroke in strokes) {
            // Replay mode: strokes with a null type are skipped and nothing is drawn per stroke,
            // only once after the loop.
            val strokeType = stroke.strokeType ?: continue
            when (strokeType) {
                StrokeType.PEN, StrokeType.ERASE_STROKE, StrokeType.CLEAR_SCREEN, StrokeType.SHAPE, StrokeType.EDIT_SHAPE ->
                    pushStroke(stroke, false)
                StrokeType.REDO -> onRedoStroke(false)
                StrokeType.UNDO -> onUndoStroke(false)
                // Invalid lassos are dropped entirely here, unlike handleLasso, which shows them
                // on the handwriting pad.
                StrokeType.LASSO -> if (isValidLasso(stroke)) {
                    pushStroke(stroke, false)
                }
                else -> {}
            }
        }
        refreshPads()
    }

    private fun pushStroke(stroke: IStroke, redraw: Boolean = true) {
        // Redo entries are dropped first, e.g. size 5 with undoneCount 2 pops two entries to size
        // 3 before the push.
        discardUndone()
        strokeStack.push(StrokeMemoUnit.create(stroke))
        if (redraw) {
            applyTopStroke()
        }
    }

    private fun onRedoStroke(redraw: Boolean = true) {
        // Redo with nothing undone changes nothing and skips the redraw.
        if (undoneCount > 0) {
            undoneCount--
            if (redraw) {
                refreshPads()
            }
        }
    }

    private fun onUndoStroke(redraw: Boolean = true) {
        // Undo stops once every entry is undone, which makes the active index -1.
        if (undoneCount < strokeStack.size) {
            undoneCount++
            if (redraw) {
                refreshPads()
            }
        }
    }

    private fun isValidLasso(stroke: IStroke): Boolean {
        // Only a lasso that is not a LassoState and carries a vector moves strokes and enters
        // history.
        return stroke.strokeType == StrokeType.LASSO && stroke !is LassoState && stroke.getVector() != null
    }

    private fun handleLasso(stroke: IStroke) {
        handwritingPad.clearStrokes()
        var valid = isValidLasso(stroke)
        if (!valid) {//没有选中任何笔迹，不入栈，只处理可用性逻辑
            var available = true
            // Only a LassoState can report itself unavailable; any other invalid lasso counts as
            // available.
            if (stroke is LassoState) {
                available = stroke.isAvailable()
            }
            // History is redrawn first so the lasso set afterwards is shown on top of it.
            redrawAll()
            if (available) {
                handwritingPad.setStroke(stroke)
            }
        } else {
            pushStroke(stroke)
        }
    }

    private fun discardUndone() {
        while (undoneCount > 0) {
            strokeStack.pop()
            undoneCount--
        }
    }

    private fun applyTopStroke() {
        val stroke = strokeStack.peek()
        // Draws only what the new top changes: a pen stroke is added incrementally, erase and
        // lasso alter earlier strokes and need a full redraw, shapes redraw the shape pad,
        // clear-screen wipes both pads.
        when (stroke.strokeType!!) {
            StrokeType.PEN -> handwritingPad.drawStroke(stroke)
            StrokeType.ERASE_STROKE, StrokeType.LASSO -> redrawAll()
            StrokeType.SHAPE, StrokeType.EDIT_SHAPE -> {
                val vectors = getVectorsById()
                val strokes = getMemoUnits()
                shapePad.drawStrokes(strokes, vectors)
            }
            StrokeType.CLEAR_SCREEN -> {
                handwritingPad.clearStrokes()
                shapePad.clearStrokes()
            }
            else -> {}
        }
    }

    private fun refreshPads() {
        redrawAll()
    }

    private fun getActiveIndex(): Int {
        // E.g. size 4 with undoneCount 1 gives 2; everything undone gives -1.
        return strokeStack.size - undoneCount - 1
    }

    private fun findClearStart(): Int {
        // Returns the index after the nearest active clear-screen, or 0. E.g. [PEN, CLEAR, PEN,
        // PEN] with nothing undone starts at 4, checks indexes 3 and 2, finds CLEAR at 1 and
        // returns 2.
        var i = getActiveIndex() + 1
        while (i >= 1) {
            if (strokeStack[i - 1].strokeType == StrokeType.CLEAR_SCREEN) {
                break
            }
            i--
        }
        return i
    }

    private fun collectErasedIds(): Set<Long> {
        // Union of ids named by erase entries in the active range; erases before the latest clear
        // are ignored because that range excludes them.
        val ids = HashSet<Long>()
        val activeIndex = getActiveIndex()
        var i = findClearStart()
        while (i <= activeIndex) {
            val stroke = strokeStack[i]
            if (stroke.strokeType == StrokeType.ERASE_STROKE && stroke is DefaultStrokeMemoUnit
                    && !stroke.relatedStrokeIds.isNullOrEmpty()) {
                ids.addAll(stroke.relatedStrokeIds!!)
            }
            i++
        }
        return ids
    }

    override fun getVectorsById(): LongSparseArray<Vector> {
        val vectorMap = LongSparseArray<Vector>()
        val activeIndex = getActiveIndex()
        var i = findClearStart()
        while (i <= activeIndex) {
            val stroke = strokeStack[i]
            if (stroke.strokeType == StrokeType.LASSO && stroke is DefaultStrokeMemoUnit) {
                val memoUnit = stroke
                if (!memoUnit.relatedStrokeIds.isNullOrEmpty()) {
                    for (id in memoUnit.relatedStrokeIds!!) {
                        // Offsets accumulate per stroke id, so a stroke moved by two lassos gets
                        // both vectors added; LongSparseArray.get yields null for the first one.
                        vectorMap.put(id, Vector.add(vectorMap.get(id), memoUnit.stroke.getVector()))
                    }
                }
            }
            i++
        }
        return vectorMap
    }

    /** 自上次清屏以来、未被擦除的墨迹笔记 */
    protected open val penStrokes: List<DefaultStrokeMemoUnit>
        get() {
            val result = ArrayList<DefaultStrokeMemoUnit>()
            val activeIndex = getActiveIndex()
            var i = findClearStart()
            val erased = collectErasedIds()
            while (i <= activeIndex) {
                val stroke = strokeStack[i]
                // An erase anywhere in the active range hides the pen stroke, since erased ids are
                // collected over the whole range first.
                if (stroke.strokeType == StrokeType.PEN && stroke is DefaultStrokeMemoUnit && !erased.contains(stroke.strokeId)) {
                    result.add(stroke)
                }
                i++
            }
            return result
        }

    /** 自上次清屏以来、未被擦除的图形笔记，同一图形只保留最新的一份 */
    override fun getMemoUnits(): List<ShapeStrokeMemoUnit> {
        val result = ArrayList<ShapeStrokeMemoUnit>()
        val activeIndex = getActiveIndex()
        var i = findClearStart()
        val erased = collectErasedIds()
        while (i <= activeIndex) {
            val stroke = strokeStack[i]
            if (stroke is ShapeStrokeMemoUnit && !erased.contains(stroke.strokeId)) {
                // indexOf relies on ShapeStrokeMemoUnit equality; a later equal entry replaces the
                // earlier one at its original position, so draw order follows first appearance.
                val index = result.indexOf(stroke)
                if (index == -1) {
                    result.add(stroke)
                } else {
                    result[index] = stroke
                }
            }
            ++i
        }
        return result
    }

    protected fun redrawAll() {
        // One offset map is shared by both pads so a lasso moves ink and shapes alike.
        val vectorMap = getVectorsById()

        val penStrokes = penStrokes
        handwritingPad.drawStrokes(penStrokes, vectorMap)

        val strokes = getMemoUnits()
        shapePad.drawStrokes(strokes, vectorMap)
    }


    /**
     * 以下方法用于接受输入流
     */
    override fun setHeader(header: StrokeHeader) {
        // Header type 3 selects the shape assembler and every other value selects the handwriting
        // assembler.
        if (header.strokeType == 3) {
            currentHandler = shapeHandler
        } else {
            currentHandler = handwritingHandler
        }
        currentHandler?.setHeader(header)
    }

    override fun addPoints(chunk: WidthPointChunk) {
        // Points arriving before a header or after finish are dropped.
        currentHandler?.addPoints(chunk)
    }

    override fun finish() {
        currentHandler?.finish()
        // Cleared so later points are ignored until the next header.
        currentHandler = null
    }

    private fun finishPending() {
        // Unlike finish, this leaves currentHandler assigned.
        if (currentHandler != null) {
            currentHandler!!.finish()
        }
    }

    override fun getMaskView(): View? {
        // The inflated container holding both pads.
        return container
    }

    override fun setInputEnabled(enabled: Boolean) {
        // GONE hides both pads and frees their layout space.
        container.visibility = if (enabled) View.VISIBLE else View.GONE
    }
}
