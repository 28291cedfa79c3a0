/*
 * Turns touch gestures into pen strokes or erasures on top of StrokePad. Points are stored
 * normalized to the view size and kept at least 4 px apart. In PEN mode the callback gets a start
 * after the third point, then each point, then the whole stroke on release. In ERASER mode each
 * new segment is tested against the visible strokes. Hits are hidden locally through
 * erasedStrokes, which filters getVisibleStrokeMemoUnit, and are reported on release.
 * setMode(DISABLE) and addStroke reset that hidden set.
 */
package com.vallenix.tutor.live.tutorial

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.vallenix.tutor.live.data.stroke.IStroke
import com.vallenix.tutor.live.data.stroke.Point
import com.vallenix.tutor.live.data.stroke.Vector
import com.vallenix.tutor.live.data.stroke.util.StrokeGeometry
import com.bramenia.android.common.extension.visible

class DrawableStrokePad @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0)
    : StrokePad(context, attributeSet, defAttr)
        , IDrawableStrokePad {

    /**
     * True from the first accepted touch point until up or cancel; while false, only a non-up
     * event can start a gesture.
     */
    private var drawing: Boolean = false
    private var drawPadCallback: IDrawableStrokePad.DrawPadCallback? = null
    /**
     * Shown centered on the finger during an erase gesture and hidden on every other event.
     */
    private var eraserView: ImageView? = null

    /**
     * 被擦除的笔迹
     */
    private val erasedStrokes: MutableList<IStroke> = arrayListOf()

    /**
     * Normalized points of the gesture in progress; its size decides when the start callback fires
     * and whether a release counts as a tap.
     */
    private val currentPoints: MutableList<Point> = arrayListOf()
    /**
     * Starts as DISABLE, so every touch goes to the base view until a mode is set.
     */
    private var mode: IDrawableStrokePad.Mode = IDrawableStrokePad.Mode.DISABLE

    /**
     * 画笔轨迹与线段点的缓存map
     */
    private val strokeVectorCache = HashMap<Long, StrokeCacheEntry>()

    override fun setDrawPadCallback(callback: IDrawableStrokePad.DrawPadCallback?) {
        this.drawPadCallback = callback
    }

    fun getEraser(): ImageView? = eraserView

    override fun setEraser(eraser: ImageView?) {
        this.eraserView = eraser
    }

    fun getDrawPadCallback() = drawPadCallback

    /**
     * Only DISABLE resets the gesture; it clears the points, current stroke and hidden strokes, so
     * erased strokes become visible again on refresh. Switching between PEN and ERASER keeps any
     * gesture in progress.
     */
    override fun setMode(mode: IDrawableStrokePad.Mode) {
        this.mode = mode
        if (this.mode == IDrawableStrokePad.Mode.DISABLE) {
            drawing = false
            getEraser()?.visible(false)
            currentPoints.clear()
            currentStroke = null
            erasedStrokes.clear()
            refresh()
        }
    }

    /**
     * Removes only the first memo unit with that stroke id; if none matches, nothing is redrawn.
     */
    override fun removeStrokeById(id: Long) {
        memoStack.find { it.strokeId == id }?.let { targetUnit ->
            memoStack.remove(targetUnit)
            refresh()
        }
    }

    /**
     * Any action other than UP starts a gesture when none is running, so a MOVE with no DOWN
     * before it also starts one. The first point is always accepted because the list is empty.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (mode == IDrawableStrokePad.Mode.DISABLE) {
            return super.onTouchEvent(event)
        }
        if (!drawing) {
            if (event.action != MotionEvent.ACTION_UP) {
                val x = event.x
                val y = event.y
                drawing = true
                currentPoints.clear()
                erasedStrokes.clear()
                addCurrentPoint(toNormalizedPoint(x, y))
                invalidate()
            }
        }

        // not drawing, nothing we can do.
        if (!drawing) {
            // An UP with no gesture running is still consumed.
            return true
        }
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                val x = event.x
                val y = event.y
                drawing = false
                // less than 3 point
                if (currentPoints.size < 3) {
                    performClick()
                } else {
                    // The release point is dropped if it lies under 4 px from the last accepted
                    // point.
                    addCurrentPoint(toNormalizedPoint(x, y))
                    // notify callback
                    when (mode) {
                        IDrawableStrokePad.Mode.PEN -> {
                            drawPadCallback?.onPenStrokeEnd(currentPoints)
                        }
                        IDrawableStrokePad.Mode.ERASER -> {
                            // The erased list is not cleared here, so these strokes stay hidden
                            // until the next gesture starts, a stroke is added or the pad is
                            // disabled.
                            drawPadCallback?.onEraseStrokes(erasedStrokes)
                        }
                        else -> {
                        }
                    }
                }
                currentPoints.clear()
                invalidate()
            }
            // A cancel reports nothing to the callback and leaves erasedStrokes as it is.
            MotionEvent.ACTION_CANCEL -> {
                drawing = false
                currentPoints.clear()
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                val normalizedPoint = toNormalizedPoint(event.x, event.y)
                // Work is done only when the point is accepted; points under 4 px from the last
                // one are ignored.
                if (addCurrentPoint(normalizedPoint)) {
                    if (mode == IDrawableStrokePad.Mode.ERASER) {
                        // 擦除笔迹：当前正在滑动的线段, 起点为上一次滑动的点, 结束点为此次滑动的当前点
                        if (currentPoints.size >= 2) {
                            // 结束线段
                            val endLine = currentPoints.takeLast(2)
                            // 当前可见的笔迹
                            val currentVisibleStrokes = visibleStrokeMemoUnit.map { it.stroke }
                            // A stroke missing from this map is tested with a zero offset.
                            val relatedVectors = relatedStrokeIdVectorMap
                            // 需要擦除的笔迹
                            val erasingStrokes = arrayListOf<IStroke>()
                            currentVisibleStrokes.forEach { stroke ->
                                val relatedVector = relatedVectors[stroke.strokeId] ?: Vector(0f, 0f)
                                // The cache entry is built once per stroke id and reused on later
                                // moves and gestures.
                                val strokeLineCache = strokeVectorCache.getOrPut(stroke.strokeId) { StrokeCacheEntry(stroke) }
                                // The exact intersection test runs only when the cached check
                                // allows a hit, because the second condition is not evaluated when
                                // the first is false.
                                if (strokeLineCache.mayIntersect(endLine, relatedVector)
                                        && StrokeGeometry.intersects(stroke, endLine, relatedVector)) {
                                    erasingStrokes.add(stroke)
                                }
                            }
                            // 如果有需要删除的笔迹，隐藏并重绘
                            if (erasingStrokes.isNotEmpty()) {
                                // Once a stroke is added here, the overridden visible-unit list
                                // leaves it out, so later segments of the same gesture do not test
                                // or add it again.
                                erasedStrokes.addAll(erasingStrokes)
                                refresh()
                            }
                        }
                    }

                    // The third accepted point fires the start callback once and then sends all
                    // three buffered points. For example, a touch down followed by two moves at
                    // least 4 px apart gives onPenStart and then three onPenPoint calls, and each
                    // later point is sent on its own. This matches the three-point tap limit at
                    // release.
                    if (currentPoints.size == 3) {
                        when (mode) {
                            IDrawableStrokePad.Mode.PEN -> {
                                drawPadCallback?.onPenStart()
                            }
                            IDrawableStrokePad.Mode.ERASER -> {
                                drawPadCallback?.onEraserStart()
                            }
                            else -> {
                            }
                        }
                        // draw all cached points
                        currentPoints.forEach {
                            drawPoint(it)
                        }
                    }
                    // more than 3 points
                    else if (currentPoints.size > 3) {
                        // draw current point
                        drawPoint(normalizedPoint)
                    }
                }
                invalidate()
            }
        }
        // The eraser image is hidden on every event and shown again only for erase events other
        // than up and cancel. It is centered on the touch point: a 40 by 40 image at touch (100,
        // 200) is placed at (80, 180).
        getEraser()?.visible(false)
        if (mode == IDrawableStrokePad.Mode.ERASER && event.action != MotionEvent.ACTION_UP
                && event.action != MotionEvent.ACTION_CANCEL) {
            val x = event.x
            val y = event.y
            getEraser()?.apply {
                visibility = View.VISIBLE
                setX(x - this.width / 2f)
                setY(y - this.height / 2f)
            }
        }
        // Every touch is consumed whenever the mode is not DISABLE.
        return true
    }

    /**
     * Clearing the hidden set first means strokes hidden by an erase become visible again when any
     * stroke is added.
     */
    override fun addStroke(stroke: IStroke) {
        erasedStrokes.clear()
        super.addStroke(stroke)
    }

    /**
     * Drops every unit whose stroke id is in erasedStrokes, so both drawing and the eraser hit
     * test skip hidden strokes.
     */
    protected override fun getVisibleStrokeMemoUnit(): List<MemoUnit> {
        return super.getVisibleStrokeMemoUnit().filter { unit ->
            erasedStrokes.none { it.strokeId == unit.stroke.strokeId }
        }
    }

    /**
     * Only pen points are forwarded; eraser moves send no point callbacks.
     */
    private fun drawPoint(point: Point) {
        if (mode == IDrawableStrokePad.Mode.PEN) {
            drawPadCallback?.onPenPoint(point)
        }
    }

    /**
     * 保证线段上相连的两个点之间的距离大于等于 4f
     */
    private fun addCurrentPoint(point: Point): Boolean {
        // Distance is checked in pixels because normalized x and y scale by different sizes. In a
        // 1000 px wide view, (0.100, 0.2) followed by (0.103, 0.2) is 3 px apart, so the point is
        // rejected and false is returned.
        if (currentPoints.isNotEmpty()) {
            val pixelPointLast = toPixelPoint(currentPoints.last())
            val pixelPoint = toPixelPoint(point)
            if (!StrokeGeometry.isFarEnough(pixelPointLast, pixelPoint, MINIMUM_DISTANCE_BETWEEN_POINTS)) {
                return false
            }
        }
        currentPoints.add(point)
        return true
    }

    /**
     * Float division by the view size maps the view to 0..1 on each axis; a view with zero width
     * or height gives infinite or NaN coordinates.
     */
    private fun toNormalizedPoint(x: Float, y: Float): Point = Point(x / width, y / height)

    /**
     * Inverse of toNormalizedPoint, using the current view size.
     */
    private fun toPixelPoint(point: Point): Point = Point(point.x * width, point.y * height)

    companion object {
        // In pixels, because it is compared after toPixelPoint.
        private const val MINIMUM_DISTANCE_BETWEEN_POINTS = 4f
    }
}
