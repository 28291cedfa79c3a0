/*
 * Replays a stroke gradually. Every added point is stored and also drawn at once through
 * SmoothStroke. A Handler loop then redraws a growing prefix of the stored points about every 16
 * ms until the prefix covers them all.
 */
package com.vallenix.tutor.live.data.stroke

import android.os.Handler
import kotlin.math.roundToInt

class AnimatedStroke(private val invalidateDelegate: Invalidator) : SmoothStroke() {

    private val allPointList = ArrayList<WidthPoint>()
    private val handler = Handler()
    private val stepper = PointStepper()

    private var drawnCount: Int = 0
    private var scheduled = false

    override fun addPoint(originPoint: WidthPoint) {
        allPointList.add(originPoint)
        slideWindow()
        super.addPoint(originPoint)
    }

    private fun slideWindow() {
        // Only one loop runs at a time, and later points just extend allPointList.
        if (scheduled) return
        scheduled = true
        handler.postDelayed(object : Runnable {
            override fun run() {
                flush()
                invalidateView()
                if (drawnCount < allPointList.size) {
                    // 1000 / 60 is 16 ms per frame; the first frame waits 300 ms.
                    handler.postDelayed(this, 1000 / 60.toLong())
                } else {
                    handler.removeCallbacks(this)
                    scheduled = false
                }
            }
        }, 300)
    }

    private fun flush() {
        // Clears the path each frame so the prefix is rebuilt from the first point.
        reset()
        // Advances by 6% of the remaining points, at least 1: with 50 left, 50 × 0.06 = 3.
        drawnCount += stepper.widthStep(allPointList.size - drawnCount)
        for (i in 0 until drawnCount) {
            super.addPoint(allPointList[i])
        }
    }

    private fun invalidateView() {
        invalidateDelegate.invalidate()
    }

    private class PointStepper {
        companion object Defaults {
            const val factor: Float = 0.06f
        }

        fun widthStep(i: Int): Int {
            return (i * factor).roundToInt().coerceAtLeast(1)
        }
    }
}
