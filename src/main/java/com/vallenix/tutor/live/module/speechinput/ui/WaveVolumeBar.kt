/*
 * Draws a horizontally centred row of rounded vertical bars that animates a voice volume level.
 * onSizeChanged works out how many bars fit, at most eight, and seeds their heights. Each onDraw
 * computes one new height from volumeValue, drops the bar at the end of the deque, pushes the new
 * height at the front, draws every bar and schedules the next frame 300 ms later, so the view
 * keeps redrawing itself. A volumeValue of 0 gives random heights in the without-input range;
 * other values are mapped from 0..9 onto the with-input range.
 */
package com.vallenix.tutor.live.module.speechinput.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.vallenix.tutor.live.LiveResources
import com.bramenia.android.common.helper2.mapRange
import java.util.concurrent.LinkedBlockingDeque
import kotlin.random.Random

class WaveVolumeBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Read on every frame: 0 selects random idle heights, and any other value is scaled from
     * volumeRange 0..9 onto the with-input heights.
     */
    var volumeValue: Int = 0

    private val rectWidth = context.resources.getDimensionPixelSize(LiveResources.Dimen.live_wave_volume_bar_rect_width)

    private val paint = Paint().apply {
        color = context.resources.getColor(LiveResources.ColorRes.live_color_FFF57400)
        style = Paint.Style.FILL
        isAntiAlias = true
        // The float drawRoundRect overload used in drawBar needs Lollipop. Older devices instead
        // draw each bar as a vertical line stroked rectWidth wide with round caps and joins, which
        // looks like a rounded bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            style = Paint.Style.FILL_AND_STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            strokeWidth = rectWidth.toFloat()
        }
    }

    private val path = Path()
    /**
     * Holds the heights of the visible bars, with the front bar drawn leftmost. Once seeded,
     * pollLast followed by offerFirst keeps a non-empty deque at the same size.
     */
    private val barHeights = LinkedBlockingDeque<Int>()

    private val rectGap = context.resources.getDimensionPixelSize(LiveResources.Dimen.live_wave_volume_bar_rect_gap)
    private val minHeightWithInput = context.resources.getDimensionPixelSize(LiveResources.Dimen.live_wave_volume_bar_rect_height_min_with_input)
    private val maxHeightWithInput = context.resources.getDimensionPixelSize(LiveResources.Dimen.live_wave_volume_bar_rect_height_max_with_input)
    private val minHeightWithoutInput = context.resources.getDimensionPixelSize(LiveResources.Dimen.live_wave_volume_bar_rect_height_min_without_input)
    private val maxHeightWithoutInput = context.resources.getDimensionPixelSize(LiveResources.Dimen.live_wave_volume_bar_rect_height_max_without_input)
    private val cornerRadius = context.resources.getDimensionPixelSize(LiveResources.Dimen.live_wave_volume_bar_rect_corner_radius).toFloat()

    private val volumeRange = 0..9
    private val heightRangeWithInput = minHeightWithInput..maxHeightWithInput

    private var startOffset: Int = 0

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val barHeight: Int = computeBarHeight()
        // Removing the last height and adding the new one at the front shifts every bar one slot
        // to the right, so the wave travels left to right.
        barHeights.pollLast()
        barHeights.offerFirst(barHeight)
        drawBars(canvas)
        // This self-scheduled redraw drives the animation with no external timer. It repeats for
        // as long as the view keeps being drawn.
        postInvalidateDelayed(300)
    }

    private fun drawBars(canvas: Canvas) {
        barHeights.forEachIndexed { index, barHeight ->
            val left = startOffset + index * rectGap + index * rectWidth
            // Centres the bar vertically. For example, a view height of 40 and a bar height of 20
            // give top 10 and bottom 30.
            val top = (height - barHeight) / 2
            val right = left + rectWidth
            val bottom = top + barHeight
            drawBar(canvas, left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
        }
    }

    private fun drawBar(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint)
        } else {
            // The round stroke caps extend this centre line by half the stroke width at each end.
            val x = (left + right) / 2
            path.reset()
            path.moveTo(x, top)
            path.lineTo(x, bottom)
            path.close()
            canvas.drawPath(path, paint)
        }
    }

    private fun computeBarHeight(): Int {
        return if (volumeValue == 0) {
            // The upper bound of nextInt is exclusive, so the + 1 lets maxHeightWithoutInput
            // itself be chosen.
            random.nextInt(minHeightWithoutInput, maxHeightWithoutInput + 1)
        } else {
            mapRange(volumeValue, volumeRange, heightRangeWithInput)
        }
    }

    /**
     * Although declared after computeBarHeight, this is initialised during construction, before
     * any size change or draw can call that method.
     */
    private val random = Random.Default

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        barHeights.clear()
        // The first bar needs rectWidth, and each further bar needs rectWidth + rectGap. If not
        // even one bar fits, the deque stays empty.
        val availableWidth = w - rectWidth
        if (availableWidth < 0) {
            startOffset = 0
            return
        }
        // As many bars as fit the width, at most 8, centred horizontally
        val maxBarHeight = 8
        val sum = rectWidth + rectGap
        // Example: with w 50, rectWidth 4 and rectGap 3, availableWidth is 46, 46 / 7 = 6, and 6 +
        // 1 gives 7 bars. actualWidth is 28 + 18 = 46, so startOffset is 2.
        val count = (availableWidth / sum + 1).coerceAtMost(maxBarHeight)
        val actualWidth = rectWidth * count + rectGap * (count - 1)
        startOffset = (w - actualWidth) / 2
        repeat(count) {
            barHeights.add(computeBarHeight())
        }
    }

    companion object
}
