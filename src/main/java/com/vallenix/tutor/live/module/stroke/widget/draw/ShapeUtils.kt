/*
 * Turns a shape's normalized path commands and style values into Android Path and Paint pairs in a
 * 1053 by 789 pixel space, and tests whether a scrawl touches such paths. buildStrokePaths runs
 * the path-building side: each shape path has its path data and styles checked for parameter
 * counts, is built into a Path, a stroking Paint and an optional fill color, and then gets the
 * shape's single rotation. isCross runs the hit-test side over the stroke's PathWithPaint list,
 * contour by contour. Closed contours are tested as a pixel Region and open ones by sampled points
 * scaled back to unit coordinates. Entries with too few parameters are logged and skipped.
 */
package com.vallenix.tutor.live.module.stroke.widget.draw

import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Region

import com.vallenix.tutor.live.data.stroke.Point
import com.vallenix.tutor.live.data.stroke.ShapeStroke
import com.vallenix.tutor.live.data.stroke.Vector
import com.vallenix.tutor.live.data.stroke.bezier.intersects
import com.vallenix.tutor.live.data.stroke.bezier.plus
import com.vallenix.tutor.live.data.stroke.shape.Path as Path2
import com.vallenix.tutor.live.data.stroke.shape.PathData
import com.vallenix.tutor.live.data.stroke.shape.PathStyle
import com.vallenix.tutor.live.data.stroke.shape.Shape
import com.vallenix.tutor.live.engine.common.proto.CommonProto.PathDataProto.PathType
import com.vallenix.tutor.live.engine.common.proto.CommonProto.PathStyleProto.PathStyleType
import com.vallenix.tutor.live.engine.common.proto.CommonProto.ShapeType
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog

import kotlin.math.PI

/**
 * Builds the drawable paths of a shape stroke and tests whether a scrawl crosses one.
 */
object ShapeUtils {

    private val logger: IDebugLog = FrogLog.createLog("ShapeUtils")

    /**
     * A version-1 Line with no rotation and no paths, so building paths from it yields an empty
     * list.
     */
    val defaultShape = Shape(
        type = ShapeType.Line,
        shapeVersion = 1f,
        shapeRotation = emptyList(),
        paths = emptyList()
    )

    @JvmStatic
    fun buildStrokePaths(shape: Shape): List<PathWithPaint> = shape.getPathWithPaintList()

    private fun Shape.getPathWithPaintList(): List<PathWithPaint> {
        // Shapes whose version is above 1 produce no paths at all. The rotation is computed once
        // per shape and applied to every path it contains.
        return if (shapeVersion > 1f) emptyList() else paths.run {
            val rotation = buildRotation(this@getPathWithPaintList)
            map {
                val pathStyles = it.pathStyles
                val paint = buildPaint(pathStyles)
                val path = buildPath(it).also { path ->
                    if (rotation != null) {
                        // Rotates about the pixel-space center, for example center (0.5, 0.5)
                        // becomes (526.5, 394.5).
                        path.transform(Matrix().apply {
                            setRotate(rotation.degrees, rotation.centerX, rotation.centerY)
                        })
                    }
                }
                val fillColor = pathStyles.findFillColor()
                PathWithPaint(path, paint, fillColor)
            }
        }
    }

    /**
     * Coordinates arrive in unit space: x is multiplied by 1053 and y by 789. Entries are filtered
     * first, so the indexed reads below stay within the counts checked in isValidPathData. That
     * check rejects unknown types, so the else branch does nothing.
     */
    private fun buildPath(path2: Path2) = Path().also {
        path2.pathDatas
            .filter { pathData -> pathData.isValidPathData() }
            .forEach { pathData ->
                when (pathData.type) {
                    PathType.Move -> it.moveTo(
                        pathData.params[0].toScreenX(),
                        pathData.params[1].toScreenY()
                    )
                    PathType.Line -> it.lineTo(
                        pathData.params[0].toScreenX(),
                        pathData.params[1].toScreenY()
                    )
                    PathType.Close -> it.close()
                    PathType.Rect -> {
                        val left = pathData.params[0].toScreenX()
                        val top = pathData.params[1].toScreenY()
                        // Rect and Oval params are left, top, width and height. Width uses the X
                        // factor and height uses the Y factor before they are added to the origin.
                        val right = left + pathData.params[2].toScreenX()
                        val bottom = top + pathData.params[3].toScreenY()
                        it.addRect(left, top, right, bottom, Path.Direction.CW)
                    }
                    PathType.Oval -> {
                        val left = pathData.params[0].toScreenX()
                        val top = pathData.params[1].toScreenY()
                        val right = left + pathData.params[2].toScreenX()
                        val bottom = top + pathData.params[3].toScreenY()
                        it.addOval(RectF(left, top, right, bottom), Path.Direction.CW)
                    }
                    PathType.Arc, PathType.AddArc -> {
                        val x = pathData.params[0].toScreenX()
                        val y = pathData.params[1].toScreenY()
                        // The radius uses only the X factor, so a circle stays circular in pixel
                        // space.
                        val radius = pathData.params[2].toScreenX()
                        val start = pathData.params[3].toDegrees()
                        val end = pathData.params[4].toDegrees()
                        val clockwise = pathData.params[5] > 0.1f
                        // 在 Android 端，弧线是用圆弧的外接矩形和起始和终止角度来确定的（第 4、5 个参数）。
                        val oval = RectF(x - radius, y - radius, x + radius, y + radius)
                        val startAngle = start
                        // The sweep runs from start to end, wrapping through 360. For example
                        // start 30 and end 90 give 60, and start 300 and end 60 give 360 - 240 =
                        // 120. Equal angles give 360.
                        val sweepAngle = if (end > start) end - start else 360 - (start - end)
                        // A counterclockwise arc takes the complementary sweep with a negative
                        // sign, for example 60 becomes -300, so it links the same two angles the
                        // other way round.
                        val fixedSweepAngle = if (clockwise) {
                            sweepAngle
                        } else {
                            -(360 - sweepAngle)
                        }
                        it.addArc(oval, startAngle, fixedSweepAngle)
                    }
                    PathType.Curve -> {
                        val x = pathData.params[0].toScreenX()
                        val y = pathData.params[1].toScreenY()
                        val control1x = pathData.params[2].toScreenX()
                        val control1y = pathData.params[3].toScreenY()
                        val control2x = pathData.params[4].toScreenX()
                        val control2y = pathData.params[5].toScreenY()
                        // Curve params list the endpoint first and then both control points, while
                        // cubicTo takes the endpoint last.
                        it.cubicTo(control1x, control1y, control2x, control2y, x, y)
                    }
                    else -> Unit
                }
            }
    }

    /**
     * Styles are applied in list order, so a later valid style of the same type overrides an
     * earlier one. The fill color is not set on this Paint; it is returned separately.
     */
    private fun buildPaint(pathStyles: List<PathStyle>) = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.STROKE
        pathStyles
            .filter { pathStyle -> pathStyle.isValidPathStyle() }
            .forEach { pathStyle ->
                when (pathStyle.type) {
                    // Color params are stored as red, green, blue and alpha, and are reordered
                    // into argb. Each value is truncated to an Int.
                    PathStyleType.LineColor ->
                        color = Color.argb(
                            pathStyle.params[3].toInt(),
                            pathStyle.params[0].toInt(),
                            pathStyle.params[1].toInt(),
                            pathStyle.params[2].toInt()
                        )
                    PathStyleType.LineWidth -> strokeWidth = pathStyle.params[0].toStrokeWidth()
                    // The dash on and off lengths both use the X factor, with a phase of zero.
                    PathStyleType.LineDash -> pathEffect = DashPathEffect(
                        floatArrayOf(
                            pathStyle.params[0].toScreenX(),
                            pathStyle.params[1].toScreenX()
                        ), 0f
                    )
                    else -> Unit
                }
            }
    }

    /**
     * Line width is scaled by a fixed 2.8 rather than by the coordinate factors.
     */
    private fun Float.toStrokeWidth() = this * 2.8f

    /**
     * Converts radians to degrees, for example PI gives 180 and PI/2 gives 90.
     */
    private fun Float.toDegrees() = ((this / PI) * 180).toFloat()

    /**
     * Needs center x, center y and an angle in radians, and any further values are ignored. An
     * empty list means no rotation. One or two values are logged and also produce no rotation.
     */
    private fun buildRotation(shape: Shape): Rotation? = when {
        shape.shapeRotation.size >= 3 -> {
            val centerX = shape.shapeRotation[0].toScreenX()
            val centerY = shape.shapeRotation[1].toScreenY()
            val degrees = shape.shapeRotation[2].toDegrees()
            Rotation(centerX = centerX, centerY = centerY, degrees = degrees)
        }
        shape.shapeRotation.isEmpty() -> null
        else -> {
            logger.putField("expectedParamsCount", 3)
                .putField("actuallyParamsCount", shape.shapeRotation.size)
                .error("invalidRotation")
            null
        }
    }

    /**
     * Takes the first valid FillColor entry. A null result makes crossesPath treat closed contours
     * as unfilled.
     */
    private fun List<PathStyle>.findFillColor() =
        firstOrNull { pathStyle -> pathStyle.type == PathStyleType.FillColor && pathStyle.isValidPathStyle() }?.run {
            Color.argb(params[3].toInt(), params[0].toInt(), params[1].toInt(), params[2].toInt())
        }

    /**
     * The minimum parameter count for each path type; extra parameters are allowed. Unknown types
     * require Int.MAX_VALUE, so they always fail and are logged.
     */
    private fun PathData.isValidPathData() = when (type) {
        PathType.Close -> 0
        PathType.Move, PathType.Line -> 2
        PathType.Curve, PathType.Arc, PathType.AddArc -> 6
        PathType.Rect, PathType.Oval -> 4
        else -> Int.MAX_VALUE
    }.let {
        params.size >= it
    }.also { valid ->
        if (!valid) {
            logger.putField("type", type)
                .putField("expectedParamsCount", when (type) {
                    PathType.Close -> 0
                    PathType.Move, PathType.Line -> 2
                    PathType.Curve, PathType.Arc, PathType.AddArc -> 6
                    PathType.Rect, PathType.Oval -> 4
                    else -> Int.MAX_VALUE
                })
                .putField("actuallyParamsCount", params.size)
                .error("invalidPathData")
        }
    }

    /**
     * Uses the same rule for styles: too few params means the style is skipped and logged, and
     * unknown types always fail.
     */
    private fun PathStyle.isValidPathStyle() = when (type) {
        PathStyleType.LineColor, PathStyleType.FillColor -> 4
        PathStyleType.LineWidth -> 1
        PathStyleType.LineDash -> 2
        else -> Int.MAX_VALUE
    }.let {
        params.size >= it
    }.also { valid ->
        if (!valid) {
            logger.putField("type", type)
                .putField("expectedParamsCount", when (type) {
                    PathStyleType.LineColor, PathStyleType.FillColor -> 4
                    PathStyleType.LineWidth -> 1
                    PathStyleType.LineDash -> 2
                    else -> Int.MAX_VALUE
                })
                .putField("actuallyParamsCount", params.size)
                .error("invalidPathStyle")
        }
    }

    /**
     * Returns true as soon as any of the stroke's paths crosses the scrawl. The offset is in unit
     * coordinates and shifts the shape before the comparison.
     */
    @JvmStatic
    fun isCross(shapeStroke: ShapeStroke, other: List<Point>, offsetVector: Vector) =
        shapeStroke.shapes.any { it.crossesPath(other, offsetVector) }

    /**
     * PathMeasure starts positioned on the first contour, so that contour is tested before
     * nextContour advances. Closed contours use the region test, which is run on the whole path,
     * and open contours use sampling of the current contour.
     */
    private fun PathWithPaint.crossesPath(scrawl: List<Point>, offsetVector: Vector): Boolean {
        val measure = PathMeasure(path, false)
        fun crossesContour() = if (measure.isClosed) {
            path.crossesRegion(scrawl, offsetVector, isFilled = fillColor != null)
        } else {
            measure.crossesSampledPoints(scrawl, offsetVector)
        }
        if (crossesContour()) {
            return true
        }
        while (measure.nextContour()) {
            if (crossesContour()) {
                return true
            }
        }
        return false
    }

    private fun PathMeasure.crossesSampledPoints(target: List<Point>, offsetVector: Vector) =
        samplePoints().map { it + offsetVector }.intersects(target)

    /**
     * Samples the current contour every 4 pixels from 0 through its length inclusive. For example
     * a length of 10 gives samples at 0, 4 and 8. Dividing by the same factors as toScreenX and
     * toScreenY brings them back to the scrawl's unit space.
     */
    private fun PathMeasure.samplePoints(sampleLength: Float = 4f, scaleX: Int = 1053, scaleY: Int = 789): List<Point> {
        val points = mutableListOf<Point>()
        val floatArray = FloatArray(2)
        var distance = 0f
        while (distance <= length) {
            getPosTan(distance, floatArray, null)
            val x = floatArray[0] / scaleX // 需要转换成单位长度的值。
            val y = floatArray[1] / scaleY
            points.add(Point(x, y))
            distance += sampleLength
        }
        return points
    }

    private fun Path.crossesRegion(
        target: List<Point>, offsetVector: Vector,
        scaleX: Int = 1053, scaleY: Int = 789,
        isFilled: Boolean = false
    ): Boolean {
        val bounds = RectF()
        computeBounds(bounds, true)
        val region = Region()
        // The clip region is the path bounds truncated to whole pixels.
        region.setPath(this, Region(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt()))
        // The region is moved by the offset instead of moving the points. The offset is converted
        // to pixels and truncated.
        region.translate((offsetVector.x * scaleX).toInt(), (offsetVector.y * scaleY).toInt())
        // Scrawl points are scaled into the same pixel space as the region.
        val points = target.map { Point(it.x * scaleX, it.y * scaleY) }
        return if (isFilled) {
            // For a filled shape, a single scrawl point inside the region is enough to count as a
            // cross.
            points.any { region.contains(it.x.toInt(), it.y.toInt()) }
        } else {
            // 未填充时，需要既有点落在区域内、又有点落在区域外才算相交。
            if (points.any { region.contains(it.x.toInt(), it.y.toInt()) }) {
                // A scrawl drawn wholly inside an unfilled rectangle therefore returns false.
                points.any { !region.contains(it.x.toInt(), it.y.toInt()) }
            } else {
                false
            }
        }
    }

    /**
     * These factors must match the scaleX and scaleY defaults in samplePoints and crossesRegion,
     * or hit tests drift from what is drawn.
     */
    private fun Float.toScreenX() = this * 1053

    private fun Float.toScreenY() = this * 789
}
