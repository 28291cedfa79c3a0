/*
 * Turns finger touches on an InteractiveStrokePad into pen strokes or erasures, on top of the
 * drawing done by StrokePadController. onTouch collects points normalized to the pad's size and
 * reports them to the listener by mode. In PEN mode, points are reported one by one from the third
 * point on, then all together on lift. In ERASER mode, each new point tests its latest segment
 * against pen and shape strokes. Strokes it hits go into pendingIds, which hides them from
 * penStrokes and getMemoUnits until a new gesture, addStroke or reset clears the list.
 */
package com.vallenix.tutor.live.module.stroke.widget

import android.util.LongSparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.data.stroke.IStroke
import com.vallenix.tutor.live.data.stroke.Point
import com.vallenix.tutor.live.data.stroke.Vector
import com.vallenix.tutor.live.data.stroke.bezier.isCrossingAt
import com.vallenix.tutor.live.data.stroke.bezier.isNotTooClose
import com.vallenix.tutor.live.module.stroke.widget.memo.DefaultStrokeMemoUnit
import com.vallenix.tutor.live.module.stroke.widget.memo.ShapeStrokeMemoUnit
import com.vallenix.tutor.live.module.stroke.widget.draw.ShapeUtils
import com.vallenix.tutor.live.module.stroke.widget.strokepad.InteractiveStrokePad
import com.vallenix.tutor.live.tutorial.drawablestrokepad.IDrawableStrokePad
import com.vallenix.tutor.live.tutorial.drawablestrokepad.PointStrokeBounds
import com.vallenix.tutor.live.tutorial.drawablestrokepad.ShapeStrokeBounds
import com.vallenix.tutor.live.tutorial.drawablestrokepad.StrokeHitTester
import com.bramenia.android.common.helper2.setVisible

/**
 * 可以用手指画线/擦除笔记.
 *
 */
class DrawableStrokePadWidget(viewStub: ViewStub) : StrokePadController(viewStub), View.OnTouchListener, IDrawableStrokePad {

    private var drawing = false
    private var listener: IDrawableStrokePad.PadEventListener? = null
    private var eraserCursor: ImageView? = null
    /**
     * Ids of strokes hit by the current eraser gesture; they stay hidden but are not removed from
     * strokeStack.
     */
    private val pendingIds = mutableListOf<Long>()
    /**
     * Normalized points of the gesture in progress, each coordinate a fraction of the pad's width
     * or height.
     */
    private val points = ArrayList<Point>()
    private var mode: IDrawableStrokePad.Mode = IDrawableStrokePad.Mode.DISABLE
    /**
     * Per-stroke pen bounds, built on first hit test and reused by later ones.
     */
    private val strokeCaches = LongSparseArray<StrokeHitTester>()
    private val interactivePad: InteractiveStrokePad
        get() = handwritingPad as InteractiveStrokePad

    init {
        interactivePad.setOnTouchListener(this)
    }

    override val layoutId: Int
        get() = R.layout.live_layout_drawable_stroke_pad

    override fun setListener(listener: IDrawableStrokePad.PadEventListener?) {
        this.listener = listener
    }

    override fun setBackgroundImage(image: ImageView?) {
        eraserCursor = image
    }

    /**
     * Switching to DISABLE also drops any gesture in progress and shows pending-erased strokes
     * again.
     */
    override fun setMode(mode: IDrawableStrokePad.Mode) {
        this.mode = mode
        if (this.mode == IDrawableStrokePad.Mode.DISABLE) {
            reset()
        }
    }

    private fun reset() {
        drawing = false
        eraserCursor?.setVisible(false)
        points.clear()
        interactivePad.clearStroke()
        pendingIds.clear()
        // Redraw so strokes that were hidden by the cleared pendingIds appear again.
        redrawAll()
    }

    /**
     * Removes only the first stroke with this id; an unknown id changes nothing and causes no
     * redraw.
     */
    override fun removeStroke(strokeId: Long) {
        strokeStack.firstOrNull { it.strokeId == strokeId }?.also {
            strokeStack.remove(it)
            this.redrawAll()
        }
    }

    private fun addPendingIds(pendingRemoving: List<Long>) {
        if (pendingRemoving.isEmpty()) {
            return
        }
        pendingIds.addAll(pendingRemoving)
        redrawAll()
    }

    override fun addStroke(stroke: IStroke) {
        // Strokes hidden by an unfinished erase become visible again when a stroke arrives.
        pendingIds.clear()
        super.addStroke(stroke)
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (mode == IDrawableStrokePad.Mode.DISABLE) {
            return false
        }
        // Any event other than ACTION_UP starts a gesture when none is active, so a MOVE without a
        // DOWN still starts one.
        if (!drawing && motionEvent.action != MotionEvent.ACTION_UP) {
            startStroke(motionEvent.x, motionEvent.y)
        }
        if (!drawing) {
            // An ACTION_UP with no active gesture is consumed and ignored.
            return true
        }
        when (motionEvent.action) {
            MotionEvent.ACTION_MOVE -> continueStroke(motionEvent.x, motionEvent.y)
            MotionEvent.ACTION_UP -> finishStroke(motionEvent.x, motionEvent.y)
            MotionEvent.ACTION_CANCEL -> {
                drawing = false
                points.clear()
            }
            else -> {
                // pass
            }
        }
        updateEraserCursor(motionEvent)
        return true
    }

    private fun startStroke(x: Float, y: Float) {
        drawing = true
        points.clear()
        pendingIds.clear()
        tryAddPoint(points, x.toNormalizedPoint(y))
    }

    private fun continueStroke(x: Float, y: Float) {
        val newPoint = x.toNormalizedPoint(y)
        if (!tryAddPoint(points, newPoint)) {
            return
        }
        addErasedStrokes()
        // Exactly three points marks the first time the gesture counts as a stroke: the listener
        // hears the boundary and then the three buffered points; after that, each new point is
        // sent as it is accepted.
        if (points.size == 3) {
            notifyStrokeBoundary()
            points.forEach { addPoint(it) }
        } else if (points.size > 3) {
            addPoint(newPoint)
        }
    }

    private fun finishStroke(x: Float, y: Float) {
        drawing = false
        // Lifting before three points were accepted counts as a tap, forwarded as a click on the
        // pad.
        if (points.size < 3) {
            interactivePad.performClick()
        } else {
            tryAddPoint(points, x.toNormalizedPoint(y))
            notifyStrokeFinished()
        }
        points.clear()
    }

    /**
     * Excluding pending ids also keeps an already-hit stroke from being hit and added to
     * pendingIds again.
     */
    override val penStrokes: List<DefaultStrokeMemoUnit>
        get() = super.penStrokes.filterNot { it.strokeId in pendingIds }

    override fun getMemoUnits(): List<ShapeStrokeMemoUnit> {
        return super.getMemoUnits().filterNot { it.strokeId in pendingIds }
    }

    private fun notifyStrokeBoundary() {
        when (mode) {
            // At the third point, ERASER mode calls onStrokeBegin and PEN mode calls onStrokeEnd.
            IDrawableStrokePad.Mode.ERASER -> listener?.onStrokeBegin()
            IDrawableStrokePad.Mode.PEN -> listener?.onStrokeEnd()
            else -> {
                // pass
            }
        }
    }

    private fun addPoint(point: Point) {
        if (mode == IDrawableStrokePad.Mode.PEN) {
            listener?.onPointAdded(point)
        }
    }

    private fun notifyStrokeFinished() {
        when (mode) {
            // ERASER passes the list of every stroke hit during this gesture; pendingIds is not
            // cleared here, so those strokes stay hidden.
            IDrawableStrokePad.Mode.ERASER -> listener?.onStrokesRemoved(pendingIds)
            IDrawableStrokePad.Mode.PEN -> listener?.onPointsAdded(points)
            else -> {
                // pass
            }
        }
    }

    private fun addErasedStrokes() {
        if (mode != IDrawableStrokePad.Mode.ERASER) {
            return
        }
        if (points.size < 3) {
            return
        }
        // The last two points form the segment tested against strokes, so each accepted move
        // erases along the path since the previous point.
        val erasePoints = points.takeLast(2)
        val erasedIds = findHitStrokeIds(erasePoints)
        addPendingIds(erasedIds)
    }

    private fun findHitStrokeIds(eraseRect: List<Point>): List<Long> {
        val vectorsById = getVectorsById()
        // A pen stroke counts as hit only if the cheap bounds test and the exact crossing test
        // both pass, each shifted by the stroke's vector, or by a zero vector when it has none.
        val localStrokeIds = penStrokes.map { it.stroke }.filter {
            val strokeVector = vectorsById[it.strokeId] ?: Vector(0f, 0f)
            val cache = strokeCaches[it.strokeId] ?: PointStrokeBounds(it).also { bounds ->
                strokeCaches.put(it.strokeId, bounds)
            }
            cache.hitTest(eraseRect, strokeVector) && it.isCrossingAt(eraseRect, strokeVector)
        }.map { it.strokeId }
        val shapeStrokeIds = getMemoUnits().filter {
            val shapeVector = vectorsById[it.strokeId] ?: Vector(0f, 0f)
            val shape = it.shapeData
            // Shape bounds are built again on every call rather than cached.
            val cache = ShapeStrokeBounds(shape)
            val tempResult = cache.hitTest(eraseRect, shapeVector) && ShapeUtils.isCross(shape, eraseRect, shapeVector)
            tempResult
        }.map { it.strokeId }
        return localStrokeIds + shapeStrokeIds
    }

    private fun tryAddPoint(list: MutableList<Point>, point: Point): Boolean {
        val lastPoint = points.lastOrNull()
        // The spacing check uses pixel coordinates, so the 4f threshold given to isNotTooClose
        // means the same on any pad size.
        if (lastPoint == null || lastPoint.toViewPoint().isNotTooClose(point.toViewPoint(), 4f)) {
            list.add(point)
            return true
        }
        return false
    }

    /**
     * Divides by the pad's size: a touch at (100, 50) on a 400 by 200 pad gives (0.25, 0.25).
     */
    private fun Float.toNormalizedPoint(y: Float): Point {
        return Point(this / interactivePad.getWidth(), y / interactivePad.getHeight())
    }

    private fun Point.toViewPoint(): Point {
        return Point(x * interactivePad.getWidth(), y * interactivePad.getHeight())
    }

    private fun updateEraserCursor(event: MotionEvent) {
        // Hidden first so it disappears when the mode is not ERASER and on UP or CANCEL.
        eraserCursor?.setVisible(false)
        if (mode != IDrawableStrokePad.Mode.ERASER) {
            return
        }
        if (event.action != MotionEvent.ACTION_UP && event.action != MotionEvent.ACTION_CANCEL) {
            moveEraserCursor(event.x, event.y)
        }
    }

    private fun moveEraserCursor(x: Float, y: Float) {
        eraserCursor?.also {
            it.visibility = View.VISIBLE
            // Centres the cursor under the finger: a 40 by 40 cursor at touch (100, 100) is placed
            // at (80, 80).
            it.x = x - it.width / 2f
            it.y = y - it.height / 2f
        }
    }

    companion object
}
